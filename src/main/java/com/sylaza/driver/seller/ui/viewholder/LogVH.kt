/*
 * Builds the list row for one OrderBean in a log list. The row shows the car's travel in KM, the
 * order date in two formats and the inner service names joined by spaces. Tapping the row opens
 * the order detail panel for the order's id. The click listener is set once in init, while setData
 * refills every text each time a bean is bound.
 */
package com.sylaza.driver.seller.ui.viewholder

import android.os.Bundle
import android.widget.TextView
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.adapter.BaseViewHolder
import com.sylaza.driver.seller.bean.OrderBean
import com.sylaza.driver.seller.common.panel.PanelInfo
import com.sylaza.driver.seller.common.panel.PanelManager
import com.sylaza.driver.seller.utils.putID
import com.sylaza.interfaces.BaseViewHolderWrapper
import com.sylaza.util.toDataString

class LogVH:BaseViewHolderWrapper<OrderBean>() {
    override fun getViewHolder(): BaseViewHolder<OrderBean> {
        return object :BaseViewHolder<OrderBean>(R.layout.vh_log,inflater,parent,activity){
            init {
                itemView.setOnClickListener{
                    if(dataBean!= null){
                        // The null check covers a tap that arrives before any bean is bound. putID
                        // places the order id in the Bundle that the detail panel receives.
                        PanelManager.getInstance().switchPanel(PanelInfo.ID_ORDER_DETAIL, Bundle().apply { putID(dataBean!!.id) })
                    }
                }
            }
            override fun setData(data: OrderBean) {
                super.setData(data)
                // When car is null, the safe call yields null and toString turns it into the text
                // "null", so the row shows (null)KM.
                itemView.findViewById<TextView>(R.id.travel_tv).text = "(${data.car?.travel.toString()})KM"
                itemView.findViewById<TextView>(R.id.date_time_top_tv).text = toDataString(data.date,"yyyy-MM")
                itemView.findViewById<TextView>(R.id.date_time_tv).text = toDataString(data.date,"yyyy-MM-dd HH:mm")
                // Each name after the first is preceded by one space, so [Wash, Wax] gives "Wash
                // Wax". A null list leaves the text empty.
                var names = ""
                data.innerServiceNames?.let {
                    it.forEachIndexed { index, name ->
                       names += (if(index==0)"" else " ") + name
                    }
                }
                itemView.findViewById<TextView>(R.id.inner_service_tv).text = names
            }
        }
    }

}
