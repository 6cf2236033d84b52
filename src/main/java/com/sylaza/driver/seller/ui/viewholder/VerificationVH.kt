/*
 * Binds one verification record: the order summary is drawn by an OrderInfoP presenter built with
 * every OrderAuth value, then the order code and one row per inner service name are added. Tapping
 * the row switches to the order detail panel with the order's id.
 */
package com.sylaza.driver.seller.ui.viewholder

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.adapter.BaseViewHolder
import com.sylaza.driver.seller.bean.VerificationBean
import com.sylaza.driver.seller.common.panel.PanelInfo
import com.sylaza.driver.seller.common.panel.PanelManager
import com.sylaza.driver.seller.mvp.presenter.info.OrderAuth
import com.sylaza.driver.seller.mvp.presenter.info.OrderInfoP
import com.sylaza.driver.seller.utils.putID
import com.sylaza.interfaces.BaseViewHolderWrapper
import com.sylaza.util.createView

class VerificationVH : BaseViewHolderWrapper<VerificationBean>() {

    override fun getViewHolder(): BaseViewHolder<VerificationBean> =
            object : BaseViewHolder<VerificationBean>(R.layout.vh_verification, inflater, parent, activity) {

                val infoP: OrderInfoP = OrderInfoP(*OrderAuth.values())

                init {
                    // Bound once to the row's views; each setData then only pushes new order data
                    // into the presenter.
                    infoP.bindView(itemView)

                    itemView.setOnClickListener {
                        if (dataBean != null) PanelManager.getInstance().switchPanel(PanelInfo.ID_ORDER_DETAIL, Bundle().apply { putID(dataBean!!.order?.id) })
                    }
                }

                override fun setData(data: VerificationBean) {
                    super.setData(data)
                    // Copies the record's date onto the order so the presenter shows it; this
                    // changes the order object itself.
                    data.order?.date = data.date
                    infoP.setData(data.order)
                    itemView.findViewById<TextView>(R.id.order_code).text = "订单号：${data.order?.code}"

                    // Clears rows left from a previous bind of this recycled holder; without it
                    // the service list would grow on each bind.
                    itemView.findViewById<LinearLayout>(R.id.service_layout).removeAllViews()
                    data.order?.innerServiceNames?.forEach {
                        val view = itemView.context.createView(R.layout.item_order_list_service)

                        view!!.findViewById<TextView>(R.id.service_name).text = it
                        itemView.findViewById<LinearLayout>(R.id.service_layout).addView(view)
                    }
                }
            }
}
