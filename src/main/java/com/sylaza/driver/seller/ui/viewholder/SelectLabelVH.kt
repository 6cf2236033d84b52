/*
 * Shows a category's name in a label row inflated from item_select_label, and ignores tag clicks.
 */
package com.sylaza.driver.seller.ui.viewholder

import android.view.LayoutInflater
import android.widget.RadioButton
import com.sylaza.adapter.ViewHolder
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.bean.CategoryBean
import com.sylaza.util.setText

class SelectLabelVH(inflater: LayoutInflater)
    : ViewHolder<CategoryBean>(inflater, R.layout.item_select_label) {
    lateinit var labelText: RadioButton

    init {
        // labelText is assigned only when the inflated root view is itself a RadioButton; setData
        // later writes the name into it.
        if (itemView is RadioButton) labelText = itemView as RadioButton
    }

    override fun setData(data: CategoryBean, position: Int) {
        super.setData(data, position)

        labelText?.setText(data.name)
    }

    override fun onTagClick(d: CategoryBean?) = Unit
}
