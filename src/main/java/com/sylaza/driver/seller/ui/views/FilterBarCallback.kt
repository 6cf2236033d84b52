/*
 * Receives the list position of the tab that FilterBar.select reports.
 */
package com.sylaza.driver.seller.ui.views

interface FilterBarCallback{
    fun onCLick(index: Int)
}
