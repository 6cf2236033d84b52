/*
 * Declares a query for a selected state and a notification when it changes.
 */
package com.sylaza.driver.seller.ui.views

interface ItemSelectCallback {
    fun isSelected(): Boolean
    fun onchange(isSelected: Boolean)
}
