/*
 * Builds a vh_distribution row that shows a DistributionBean's title and its date formatted by
 * toDataString.
 */
package com.sylaza.driver.seller.ui.viewholder

import android.widget.TextView
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.adapter.BaseViewHolder
import com.sylaza.driver.seller.bean.DistributionBean
import com.sylaza.interfaces.BaseViewHolderWrapper
import com.sylaza.util.setText
import com.sylaza.util.toDataString

class DistributionVH : BaseViewHolderWrapper<DistributionBean>() {

    override fun getViewHolder(): BaseViewHolder<DistributionBean> {

        return object : BaseViewHolder<DistributionBean>(R.layout.vh_distribution, inflater, parent, activity) {
            /**
             * Both text views are found once per view holder and reused on every bind.
             */
            var dateTV: TextView = itemView.findViewById(R.id.distribution_date_tv)
            var titleTV: TextView = itemView.findViewById(R.id.distribution_title_tv)

            override fun setData(data: DistributionBean) {
                super.setData(data)

                setText(titleTV, data.title)
                // A null date skips toDataString and passes null to setText.
                setText(dateTV, data.date?.toDataString())
            }
        }
    }
}
