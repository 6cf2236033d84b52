/*
 * Receives the combined select-all state each time AllItemSelectorController sets it.
 */
package com.sylaza.driver.seller.ui.views

interface AllSelectCallback {
    fun onchange(select:Boolean)
}
