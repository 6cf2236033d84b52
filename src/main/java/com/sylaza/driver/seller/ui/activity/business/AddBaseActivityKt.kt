package com.sylaza.driver.seller.ui.activity.business

import android.os.Bundle

import com.sylaza.driver.seller.common.panel.PanelInfo
import com.sylaza.driver.seller.common.panel.PanelManager
import com.sylaza.driver.seller.mvp.presenter.add.AddType
import com.sylaza.driver.seller.utils.putBean
import com.sylaza.driver.seller.utils.putID

import java.io.Serializable

/**
 * 添加一些基础信息的activity
 */
fun startAddBaseActivity(addType: AddType, serializable: Serializable? = null, orderId: String? = null, itemId: String? = null) {
    val args = Bundle()
    // Must match the key AddBaseActivity reads.
    args.putSerializable("ADD_TYPE", addType)
    // Null arguments are skipped, so their keys are absent rather than null.
    serializable?.let { args.putBean(it) }
    orderId?.let { args.putID(it) }
    itemId?.let { args.putString("item_id", it) }
    PanelManager.getInstance().switchPanelForResult(PanelInfo.ID_ADD_BASE, 1, args)
}
