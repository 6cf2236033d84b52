/*
 * Shows one points message row with its title, formatted date and point value; the three TextViews
 * are looked up once per holder.
 */
package com.sylaza.driver.seller.ui.viewholder

import android.widget.TextView
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.adapter.BaseViewHolder
import com.sylaza.driver.seller.bean.PointMessageBean
import com.sylaza.interfaces.BaseViewHolderWrapper
import com.sylaza.util.toDataString

class PointMessageVH : BaseViewHolderWrapper<PointMessageBean>() {
    override fun getViewHolder(): BaseViewHolder<PointMessageBean> {
        return object : BaseViewHolder<PointMessageBean>(R.layout.vh_point_message, inflater, parent, activity) {

            var titleTV: TextView = itemView.findViewById(R.id.point_meaage_title_tv)
            var dateTV: TextView = itemView.findViewById(R.id.point_meaage_date_tv)
            var pointTV: TextView = itemView.findViewById(R.id.point_meaage_point_tv)

            override fun setData(data: PointMessageBean) {
                super.setData(data)
                titleTV.text = data.title
                // A null date writes an empty string rather than skipping the update, so a
                // recycled row never shows the previous message's date.
                if (data.date != null) {
                    dateTV.text = data.date!!.toDataString()
                } else {
                    dateTV.text = ""
                }
                // The string template turns point into text, whatever its type.
                pointTV.text = "${data.point}"
            }
        }
    }
}
