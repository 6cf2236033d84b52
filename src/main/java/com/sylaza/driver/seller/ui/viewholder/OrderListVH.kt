/*
 * Renders an order row through a data-binding layout plus an OrderInfoP presenter, and lists the
 * order's inner service names as inflated child rows. The binding is created before the holder so
 * that setData can assign the order to it. Tapping the row opens the order-detail panel with the
 * order's id.
 */
package com.sylaza.driver.seller.ui.viewholder

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.adapter.BaseViewHolder
import com.sylaza.driver.seller.bean.OrderBean
import com.sylaza.driver.seller.common.panel.PanelInfo
import com.sylaza.driver.seller.common.panel.PanelManager
import com.sylaza.driver.seller.databinding.VhOrderListBinding
import com.sylaza.driver.seller.mvp.presenter.info.OrderAuth
import com.sylaza.driver.seller.mvp.presenter.info.OrderInfoP
import com.sylaza.driver.seller.utils.putID
import com.sylaza.interfaces.BaseViewHolderWrapper
import com.sylaza.util.createView

class OrderListVH : BaseViewHolderWrapper<OrderBean>() {
    override fun getViewHolder(): BaseViewHolder<OrderBean> {
        // attachToParent is false, so the root is not added to parent here; the holder is built
        // from binding.root instead.
        val binding = DataBindingUtil.inflate<VhOrderListBinding>(inflater, R.layout.vh_order_list, parent, false)
        return object : BaseViewHolder<OrderBean>(binding.root, activity) {

            // The spread operator passes every OrderAuth value as varargs.
            val infoP = OrderInfoP(*OrderAuth.values()).apply { bindView(itemView) }

            init {
                itemView.setOnClickListener {
                    // A tap before any bind finds dataBean null and does nothing.
                    dataBean?.let {
                        PanelManager.getInstance().switchPanel(PanelInfo.ID_ORDER_DETAIL, Bundle().apply {
                            putID(it.id)
                        })
                    }
                }
            }

            override fun setData(data: OrderBean) {
                binding.order = data
                super.setData(data)
                infoP.setData(data)
                itemView.findViewById<TextView>(R.id.order_code).apply {
                    text = "订单号：${data.code}"
                }
                val serviceLayout = itemView.findViewById<LinearLayout>(R.id.service_layout)
                // This clears the rows left by the previous order: a holder reused after a
                // 3-service order for a 2-service one would otherwise show 5 rows. A null list
                // leaves the layout empty.
                serviceLayout.removeAllViews()
                data.innerServiceNames?.forEach {
                    itemView.findViewById<LinearLayout>(R.id.service_layout).addView(itemView.context.createView(R.layout.item_order_list_service)!!.apply {
                        findViewById<TextView>(R.id.service_name).text = it
                    })
                }
            }
        }
    }

}
