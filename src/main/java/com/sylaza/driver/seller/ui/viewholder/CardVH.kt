/*
 * Builds a row from vh_card that shows a CardBean's name and code in two text views.
 */
package com.sylaza.driver.seller.ui.viewholder

import android.widget.TextView
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.adapter.BaseViewHolder
import com.sylaza.driver.seller.bean.CardBean
import com.sylaza.interfaces.BaseViewHolderWrapper

class CardVH : BaseViewHolderWrapper<CardBean>() {

    override fun getViewHolder(): BaseViewHolder<CardBean> {

        return object : BaseViewHolder<CardBean>(R.layout.vh_card, inflater, parent, activity) {

            override fun setData(data: CardBean) {
                super.setData(data)

                // Both text views are looked up on each bind, and the getters' values are shown
                // unformatted.
                itemView.findViewById<TextView>(R.id.name).text = data.getName()
                itemView.findViewById<TextView>(R.id.code).text = data.getCode()
            }
        }
    }
}
