/*
 * Renders a plan product's name in one text view, coloured red or black by the product's red flag.
 * It keeps the last bound product in productBean and ignores tag clicks.
 */
package com.sylaza.driver.seller.ui.viewholder

import android.view.LayoutInflater
import com.sylaza.adapter.ViewHolder
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.bean.PlanProductBean
import com.sylaza.util.getColorById
import kotlinx.android.synthetic.main.vh_service_product.view.text_view

class ServiceProductVH(inflater: LayoutInflater)
    : ViewHolder<PlanProductBean>(inflater, R.layout.vh_service_product) {

    var productBean: PlanProductBean? = null

    override fun setData(data: PlanProductBean, position: Int) {
        super.setData(data, position)
        productBean = data

        // 判断当前产品是否需要标红
        if (data.red)
            // Both branches set a colour, so a recycled row never keeps the red from a previously
            // bound product.
            itemView.text_view.setTextColor(itemView.context.getColorById(R.color.red_text))
        else
            itemView.text_view.setTextColor(itemView.context.getColorById(R.color.black_text))

        itemView.text_view.text = data.name
    }

    override fun onTagClick(d: PlanProductBean?) = Unit
}
