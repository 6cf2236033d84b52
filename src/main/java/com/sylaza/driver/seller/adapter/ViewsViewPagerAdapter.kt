/*
 * Pager adapter over ready-made views, where each page's key is the view itself, matched by
 * identity in isViewFromObject.
 */
package com.sylaza.driver.seller.adapter

import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup

import java.util.ArrayList

class ViewsViewPagerAdapter : PagerAdapter {
    var viewList: ArrayList<View>? = null
        set(value) {
            // Null assignments are ignored; the no-argument constructor leaves the list null, and
            // getCount then gives 0.
            if (value != null) field = value
        }

    constructor(viewList: ArrayList<View>) {
        this.viewList = viewList
    }

    constructor() {
    }

    fun clear() {
        viewList?.clear()
    }

    fun getViewAt(index: Int): View? {
        return viewList?.run { if (index < size) { get(index) } else null }
    }

    override fun getCount(): Int {
        return viewList?.run { size } ?: 0
    }

    /**
     * Inserts the page at index 0 of the pager and returns the view as its key.
     */
    override fun instantiateItem(container: View, position: Int): Any {
        (container as ViewPager).addView(viewList!![position], 0)
        return viewList!![position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
        println("delete......")
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }
}
