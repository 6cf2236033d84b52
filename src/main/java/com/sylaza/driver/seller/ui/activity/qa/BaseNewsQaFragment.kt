/*
 * Builds a tabbed pager of category lists shared by the news and Q&A screens. At construction it
 * picks a category list from CategoryManager according to isQa(). setViewPager then turns each
 * category into a CommonListFragment page, and initMagicIndicator adds one tab title per category,
 * bound to the same ViewPager. Subclasses must assign mView and viewPager before calling
 * setViewPager, because the indicator code dereferences both with !!.
 */
package com.sylaza.driver.seller.ui.activity.qa

import android.content.Context
import android.graphics.Color
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View

import com.sylaza.driver.seller.adapter.ExamplePagerAdapter
import com.sylaza.driver.seller.bean.CategoryBean
import com.sylaza.driver.seller.bean.CommonListBean
import com.sylaza.driver.seller.instance.CategoryManager
import com.sylaza.driver.seller.net.RequestApiInfo
import com.sylaza.driver.seller.ui.activity.base.BaseRVAuth
import com.sylaza.driver.seller.ui.activity.base.CommonListFragment
import com.sylaza.driver.seller.ui.viewholder.VHType

import java.util.ArrayList

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

abstract class BaseNewsQaFragment : Fragment() {
    /**
     * Categories that drive both the pages and the tab titles, one page per entry, in the same
     * order; when null, no pages or tabs are built.
     */
    var mDataList: List<CategoryBean>? = null
    var mView: View? =null
    /**
     * Assigned by the subclass before setViewPager; title clicks and ViewPagerHelper.bind use it
     * with !!.
     */
    var viewPager:ViewPager ? = null

    init {
        // isQa() is called from the base initializer, so the overrides return constants and rely
        // on no subclass state.
        mDataList = if (isQa()) {
            CategoryManager.getInstance().qaCategoryList
        } else {
            CategoryManager.getInstance().newsCategoryList
        }
    }

    abstract fun isQa():Boolean

    fun initMagicIndicator(magicIndicator: MagicIndicator) {
        magicIndicator.setBackgroundColor(Color.WHITE)
        val commonNavigator = CommonNavigator(mView!!.context)
        if (mDataList!=null){
            // With fewer than four categories the titles share the full width (adjust mode); for
            // example, three categories give true, and five give false so the bar scrolls. A null
            // list leaves the navigator in its default mode.
            commonNavigator.setAdjustMode(mDataList!!.size < 4)
        }
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return if (mDataList != null) {
                    mDataList!!.size
                } else 0
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.normalColor = Color.parseColor("#333333")
                simplePagerTitleView.selectedColor = Color.parseColor("#05a2ea")
                simplePagerTitleView.text = mDataList!![index].name
                // Tapping a title moves the pager to the page with the same index, which works
                // because pages and titles come from the same list in the same order.
                simplePagerTitleView.setOnClickListener { viewPager!!.currentItem = index }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                indicator.setColors(Color.parseColor("#05a2ea"))
                return indicator
            }
        }
        magicIndicator.navigator = commonNavigator
        // Keeps the title colours and the line in step with pager swipes; it runs after
        // setViewPager has set the adapter.
        ViewPagerHelper.bind(magicIndicator, viewPager!!)

    }

    fun setViewPager(magicIndicator: MagicIndicator) {
        val list = ArrayList<Fragment>()
        // Without categories, neither the adapter nor the indicator is set up.
        if (mDataList == null) {
            return
        }
        for (categoryBean in mDataList!!) {
            val  bean = CommonListBean(null,null,null)
            bean.setAuth(BaseRVAuth.enPullToRefresh)
            // Each page's request carries its category id plus a type value that is "1" for Q&A
            // and "3" for news. Both use the NEWS_QA_LIST endpoint and otherwise differ only in
            // view holder type.
            bean.map  = hashMapOf<String, String>("category" to categoryBean.id)
            if (isQa()) {
                bean.map!!.put("type", "1")
                bean.VHTypes = arrayListOf(VHType.VH_QA_LIST)
            } else {
                bean.map!!.put("type", "3")
                bean.VHTypes = arrayListOf(VHType.VH_NEWS_LIST)
            }
            bean.apiInfo = RequestApiInfo.NEWS_QA_LIST
            list.add(CommonListFragment.newInstance(bean))
        }
        viewPager?.run {
            // childFragmentManager is used because the pages are fragments nested inside this one.
            adapter = ExamplePagerAdapter(childFragmentManager, list)
        }
        initMagicIndicator(magicIndicator)
    }
}
