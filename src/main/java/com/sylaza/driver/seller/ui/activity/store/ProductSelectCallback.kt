package com.sylaza.driver.seller.ui.activity.store

import android.widget.CheckBox
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.bean.PlanProductBean
import com.sylaza.driver.seller.ui.views.ItemSelectCallback

/**
 * Keeps a product's selection flag and its row checkbox in sync. The flag on the product bean is
 * what isSelected reports, so the bean, not the checkbox, holds the state.
 */
class ProductSelectCallback(
        private val productView: OrderDetailActivity.ProductView,
        private val product: PlanProductBean,
        private val view: OrderDetailActivity.InnerServicesView,
        private val index: Int,
        private val onPriceChange: (Double) -> Unit
)
    : ItemSelectCallback {
    override fun onchange(isSelected: Boolean) {
        // Looks the checkbox up in the product's own row view, so each callback only changes its
        // own row.
        val toggle = productView.findViewById<CheckBox>(R.id.toggle_switch)
        toggle.isChecked = isSelected
        product.isSelected = isSelected
    }

    override fun isSelected(): Boolean {
        return product.isSelected
    }
}
