package com.sylaza.driver.seller.ui.activity.store

import android.view.View
import android.widget.ImageView
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.ui.views.AllSelectCallback

/**
 * Shows the select-all state by swapping the icon: icon_selected when select is true, otherwise
 * icon_select.
 */
class SelectAllCallback(private val view: View) : AllSelectCallback {
    override fun onchange(select: Boolean) {
        if (select) {
            view.findViewById<ImageView>(R.id.repair_results_select_all).setImageResource(R.drawable.icon_selected)
        } else {
            view.findViewById<ImageView>(R.id.repair_results_select_all).setImageResource(R.drawable.icon_select)
        }
    }
}
