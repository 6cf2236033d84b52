/*
 * Tab bar with two clickable TextViews at list positions 2 and 3. A click is mapped to its
 * position, and select then tints that tab black and the old one gray through setTextColor before
 * reporting the position to callback. setTextColor reads selectedIndex to find the old tab and
 * then overwrites it.
 */
package com.sylaza.driver.seller.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.sylaza.driver.seller.R

class FilterBar : RelativeLayout {
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_filter_bar, this)
        // The nulls at 0 and 1 keep list positions equal to the indices callers pass. An index
        // outside 0 to 3 throws IndexOutOfBoundsException from the list.
        tabArrayList = arrayListOf<TextView?>(null, null, findViewById(R.id.distance_tv), findViewById(R.id.judge_tv))
        // Property initializers have already run, so selectedIndex is 2 and the distance tab
        // starts black.
        setTextColor(selectedIndex)
        tabArrayList.forEach { it?.setOnClickListener(onclickListener) }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_filter_bar, this)
        tabArrayList = arrayListOf<TextView?>(null, null, findViewById(R.id.distance_tv), findViewById(R.id.judge_tv))
        setTextColor(selectedIndex)
        tabArrayList.forEach { it?.setOnClickListener(onclickListener) }
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_filter_bar, this)
        tabArrayList = arrayListOf<TextView?>(null, null, findViewById(R.id.distance_tv), findViewById(R.id.judge_tv))
        setTextColor(selectedIndex)
        tabArrayList.forEach { it?.setOnClickListener(onclickListener) }
    }

    var selectedIndex = 2
    var callback: FilterBarCallback? = null
    lateinit var tabArrayList: ArrayList<TextView?>
    var onclickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            for (textView in tabArrayList) {
                if (textView == null) {
                    continue
                }

                if (textView.id == v.id) {
                    select(tabArrayList.indexOf(textView))
                    break
                }
            }
        }
    }

    fun select(index: Int, enableCallBack: Boolean = true) {
        // From 2, select(3) grays distance, blackens judge and calls onCLick(3). Repeating it
        // returns here and does neither.
        if (selectedIndex == index) return
        setTextColor(index)
        if (enableCallBack) {
            callback?.onCLick(index)
        }

    }

    fun setTextColor(index: Int) {
        // The old tab has to be grayed before selectedIndex is overwritten below.
        tabArrayList[selectedIndex]?.setTextColor(resources.getColor(R.color.gray_text))
        tabArrayList[index]?.setTextColor(resources.getColor(R.color.black_text))
        selectedIndex = index
    }
}
