/*
 * Shows a tabbed screen described by a TabFragmentBean that is passed in the arguments under
 * "bean". onCreateView reads the bean and inflates its layout. onActivityCreated then builds one
 * CommonListFragment per tab item inside a ViewPager, sets up the MagicIndicator titles, and sends
 * one request. The IRespList response is split by index, so list i goes to the adapter of fragment
 * i. The fragments list is the state shared between the pager setup and that callback, and its
 * order must match tabItems.
 */
package com.sylaza.driver.seller.ui.activity.base

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sylaza.base.CommonResp
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.adapter.ExamplePagerAdapter
import com.sylaza.driver.seller.bean.TabFragmentBean
import com.sylaza.driver.seller.interfaces.IRespList
import com.sylaza.driver.seller.net.CommonRequest

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

class BaseTabFragment : Fragment() {
    /**
     * Stays null if the arguments lack "bean" or hold a different type.
     */
    var tabFragmentBean: TabFragmentBean? = null
    /**
     * Inflated once and returned on later onCreateView calls, so a recreated view reuses the same
     * hierarchy.
     */
    internal var mView: View? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (arguments != null) {
            // The type check comes before the cast, so a wrong value is ignored instead of
            // throwing ClassCastException.
            if (arguments!!.getSerializable("bean") is TabFragmentBean) {
                tabFragmentBean = arguments!!.getSerializable("bean") as TabFragmentBean
            }
        }
        if (mView == null) {
            val layoutId = tabFragmentBean?.layoutId
            // With no bean or no layoutId this falls back to activity_base_tab. Any custom layout
            // still needs magic_indicator and view_pager ids, because the later lookups use !! and
            // non-null types.
            mView = if (tabFragmentBean == null || layoutId == null) {
                inflater.inflate(R.layout.activity_base_tab, null)
            } else inflater.inflate(layoutId, null)
        }
        return mView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val magicIndicator = view!!.findViewById<MagicIndicator>(R.id.magic_indicator)
        setViewPager(magicIndicator)
        // Throws if no bean was supplied, so this fragment must be made with arguments, for
        // example through newInstance.
        requestData(tabFragmentBean!!)

    }

    private fun requestData(tabFragmentBean: TabFragmentBean) {
        // With no api no request is sent, and every tab keeps whatever its own fragment loads.
        if (tabFragmentBean.api != null) {
            object : CommonRequest<CommonResp>(getActivity()!!, tabFragmentBean.api!!, tabFragmentBean.map) {
                override fun onSuccess(result: CommonResp?) {
                    if (result is IRespList) {
                        // position moves with fragment order, so with three tabs fragments 0, 1
                        // and 2 receive getList(0), getList(1) and getList(2).
                        var position = 0
                        for (fragment in fragments) {
                            // Each fragment must already have an adapter when the response
                            // arrives.
                            val adapter = fragment.getAdapter()!!
                            adapter.addDataList(result.getList(position++))
                            adapter.notifyDataSetChanged()
                        }

                    }
                }
            }
        }
    }


    /**
     * Holds the same fragment instances in tabItems order, for both the pager adapter and the
     * request callback.
     */
    val fragments = ArrayList<CommonListFragment>()
    fun setViewPager(magicIndicator: MagicIndicator) {
        if (tabFragmentBean == null) {
            return
        }
        if (tabFragmentBean!!.tabItems == null) {
            return
        }
        // One list fragment per tab item, in the same order used for the titles and the response
        // indices; made once, like the view, so a recreated view pages the same fragments.
        if (fragments.isEmpty()) for (bean in tabFragmentBean!!.tabItems!!) {
            fragments.add(CommonListFragment.newInstance(bean))
        }
        val viewPager = view!!.findViewById<ViewPager>(R.id.view_pager)
        // childFragmentManager is used because the pages are nested inside this fragment.
        viewPager.adapter = ExamplePagerAdapter(childFragmentManager, fragments)
        initMagicIndicator(magicIndicator)
    }


    /** 初始化 标题 */
    fun initMagicIndicator(magicIndicator: MagicIndicator) {
        if (tabFragmentBean == null) {
            return
        }
        if (tabFragmentBean!!.tabItems == null) {
            return
        }
        magicIndicator.setBackgroundColor(Color.parseColor("#ffffff"))
        val commonNavigator = CommonNavigator(activity)
        // Adjust mode spreads the titles across the indicator's width.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return tabFragmentBean!!.tabItems!!.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val colorTransitionPagerTitleView = ColorTransitionPagerTitleView(context)
                colorTransitionPagerTitleView.normalColor = Color.parseColor("#000000")
                colorTransitionPagerTitleView.selectedColor = Color.parseColor(getCustomColor("#05a2ea"))
                colorTransitionPagerTitleView.text = tabFragmentBean!!.tabItems!![index].title
                // The pager is looked up when the click happens, and the tapped title's index
                // becomes the current page.
                colorTransitionPagerTitleView.setOnClickListener {
                    view!!.findViewById<ViewPager>(R.id.view_pager).currentItem = index
                }
                return colorTransitionPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                indicator.setColors(Color.parseColor(getCustomColor("#05a2ea")))
                return indicator
            }

        }
        magicIndicator.navigator = commonNavigator
        // Binding keeps the indicator in step with pager swipes and page changes.
        ViewPagerHelper.bind(magicIndicator, view!!.findViewById(R.id.view_pager))
    }

    fun getCustomColor(default: String): String {
        // A null or empty selectedColor gives the default, for example "#05a2ea". A non-empty
        // value must be a color string that Color.parseColor accepts, or the caller throws.
        return if (TextUtils.isEmpty(tabFragmentBean!!.selectedColor)) {
            default
        } else tabFragmentBean!!.selectedColor!!

    }
    companion object {
        /**
         * Stores the bean under the same "bean" key that onCreateView reads, which requires
         * TabFragmentBean to be Serializable.
         */
        fun newInstance(tabFragment: TabFragmentBean): BaseTabFragment {
            val fragment = BaseTabFragment()
            val bundle = Bundle()
            bundle.putSerializable("bean", tabFragment)
            fragment.arguments = bundle
            return fragment
        }
    }
}
