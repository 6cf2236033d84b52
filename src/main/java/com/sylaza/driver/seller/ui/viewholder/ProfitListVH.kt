/*
 * Binds one ProfitBean per list row: label, title, formatted date and price go into their
 * TextViews, and the amount colour and second state text depend on the bean's type. The click
 * listener is set once in init and reads dataBean when tapped, so a tap always acts on the bean
 * that setData bound last.
 */
package com.sylaza.driver.seller.ui.viewholder

import android.os.Bundle
import android.widget.TextView
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.adapter.BaseViewHolder
import com.sylaza.driver.seller.bean.ProfitBean
import com.sylaza.driver.seller.common.panel.PanelInfo
import com.sylaza.driver.seller.common.panel.PanelManager
import com.sylaza.driver.seller.utils.putBean
import com.sylaza.interfaces.BaseViewHolderWrapper
import com.sylaza.util.getColorById
import com.sylaza.util.toDataString

class ProfitListVH : BaseViewHolderWrapper<ProfitBean>() {
    override fun getViewHolder(): BaseViewHolder<ProfitBean> {
        return object : BaseViewHolder<ProfitBean>(R.layout.vh_profit_list, inflater, parent,
                activity) {
            init {
                itemView.setOnClickListener {
                    // Switches panels only after a bean has been bound, and passes it to the
                    // ID_PROFIT_DETAIL panel by storing it in the Bundle through putBean.
                    dataBean?.let { PanelManager.getInstance().switchPanel(PanelInfo.ID_PROFIT_DETAIL, Bundle().apply { putBean(dataBean!!) }) }
                }
            }

            override fun setData(data: ProfitBean) {
                super.setData(data)
                itemView.findViewById<TextView>(R.id.profit_state_tv).text = (data.label)
                itemView.findViewById<TextView>(R.id.profit_title_tv).text = (data.title)
                // A null date leaves the text null; otherwise it is formatted with the pattern
                // "yyyy-MM-dd HH:mm".
                itemView.findViewById<TextView>(R.id.profit_date_tv).text = (data.date?.let { toDataString(it, "yyyy-MM-dd HH:mm") })
                // Both branches set a colour because holders are reused, so a row that held a type
                // 2 bean is reset for the next bean.
                if (data.type == 2) {
                    itemView.findViewById<TextView>(R.id.profit_amount_tv).setTextColor(getColorById(activity, R.color.main_color))
                } else {
                    itemView.findViewById<TextView>(R.id.profit_amount_tv).setTextColor(getColorById(activity, R.color.black_text))
                }
                itemView.findViewById<TextView>(R.id.profit_amount_tv).text = (data.price)
                // Only type 3 shows ext.state, and a null ext gives null text; every other type
                // clears the view so a reused row keeps no old state.
                if (data.type == 3) {
                    itemView.findViewById<TextView>(R.id.profit_state2_tv).text = data.ext?.state
                } else {
                    itemView.findViewById<TextView>(R.id.profit_state2_tv).text = ""
                }
            }
        }
    }

}
