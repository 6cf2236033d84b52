@file:JvmName("BaseTabActivityKt")

package com.sylaza.driver.seller.ui.activity.set

import android.os.Bundle
import com.sylaza.driver.seller.base.RightType
import com.sylaza.driver.seller.bean.CommonListBean
import com.sylaza.driver.seller.bean.TabFragmentBean
import com.sylaza.driver.seller.common.panel.PanelInfo
import com.sylaza.driver.seller.common.panel.PanelManager
import com.sylaza.interfaces.IApi

/**
 * Opens the ID_BASE_TAB panel with every option packed into one serializable TabFragmentBean under
 * "bean", the key BaseTabActivity.initIntent reads.
 */
fun startBaseTabActivity(commonListBeans: Array<CommonListBean>, titleStr: String? = null, selectedColorStr: String? = null, layoutIdInt: Int? = null, rightType: RightType? = null,
                         requestApi: IApi? = null, requestMap:HashMap<String,String>? = null,mRequestAtParent:Boolean=false){
    PanelManager.getInstance().switchPanel(PanelInfo.ID_BASE_TAB, Bundle().apply {
        putSerializable("bean", TabFragmentBean().apply {
            title = titleStr
            tabItems = ArrayList()
            selectedColor = selectedColorStr
            layoutId = layoutIdInt
            api = requestApi
            map = requestMap
            requestAtParent = mRequestAtParent
            // Tabs keep the array order; an empty array gives an empty list, never null.
            commonListBeans.forEach {
                tabItems!!.add(it)
            }
        })
        // "right_type" is added only when rightType is given.
        if(rightType != null){
            putInt("right_type",rightType.index())
        }
    })
}
