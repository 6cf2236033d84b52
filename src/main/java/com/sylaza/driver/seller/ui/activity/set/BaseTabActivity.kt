/*
 * Opens a tab-based screen whose setup travels as a serialized TabFragmentBean.
 * startBaseTabActivity packs its arguments into that bean under the "bean" key and asks
 * PanelManager to switch to the ID_BASE_TAB panel, adding "right_type" when a RightType is given.
 * BaseTabActivity reads the bean back in initIntent. Then onCreate sets the header title and
 * places a BaseTabFragment built from the bean into xing_content. When no bean is present by then,
 * the screen gets no fragment.
 */
package com.sylaza.driver.seller.ui.activity.set

import android.content.Intent
import android.os.Bundle
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.base.TitleBaseActivity
import com.sylaza.driver.seller.bean.TabFragmentBean
import com.sylaza.driver.seller.common.panel.PanelInfo
import com.sylaza.driver.seller.field.RequestCodeNew
import com.sylaza.driver.seller.field.ResultCode
import com.sylaza.driver.seller.ui.activity.base.BaseTabFragment
import com.sylaza.driver.seller.base.RightType
import com.sylaza.driver.seller.bean.CommonListBean
import com.sylaza.driver.seller.common.panel.PanelManager
import com.sylaza.interfaces.IApi

class BaseTabActivity : TitleBaseActivity() {

    /**
     * Assigned only in onCreate when a bean is present, so reading it on a screen opened without a
     * bean throws.
     */
    lateinit var baseTabFragment: BaseTabFragment
    var tabFragmentBean:TabFragmentBean?=null

    override fun getPanelInfo(): PanelInfo {
        return PanelInfo.ID_BASE_TAB
    }

    override fun initIntent() {
        super.initIntent()
        if(intent.extras!=null){
            (intent.extras.getSerializable("bean") as? TabFragmentBean)?.let {
                tabFragmentBean = it
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if(tabFragmentBean!=null){
            if(tabFragmentBean?.title != null){
                setHeaderTitle(tabFragmentBean?.title)
            }
            // The bean is null-checked above, but it is a mutable property, so Kotlin still needs
            // the explicit !!.
            baseTabFragment = BaseTabFragment.newInstance(tabFragmentBean!!)
            setFragment(R.id.xing_content, baseTabFragment)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode == RequestCodeNew.EXCHANGE.code){
            if(resultCode == ResultCode.REFRESH.code){

            }
        }
    }
}

/**
 * Every argument except the tab array is optional. For example, passing only two CommonListBeans
 * yields a bean with those two tabs in order and null title, colour, layout, api and map.
 */
fun startBaseTabActivity(commonListBeans: Array<CommonListBean>, titleStr: String? = null, selectedColorStr: String? = null, layoutIdInt: Int? = null, rightType: RightType? = null,
                         requestApi: IApi? = null, requestMap:HashMap<String,String>? = null,mRequestAtParent:Boolean=false){
    PanelManager.getInstance().switchPanel(PanelInfo.ID_BASE_TAB, Bundle().apply {
        putSerializable("bean", TabFragmentBean().apply {
            title = titleStr
            // A fresh list is created here so the loop below can append to it. An empty array
            // leaves it empty.
            tabItems = ArrayList()
            selectedColor = selectedColorStr
            layoutId = layoutIdInt
            api = requestApi
            map = requestMap
            requestAtParent = mRequestAtParent
            commonListBeans.forEach {
                tabItems!!.add(it)
            }
        })
        // The key is written only when a type is given, so a reader sees it as absent rather than
        // as a default index.
        if(rightType != null){
            putInt("right_type",rightType.index())
        }
    })
}
