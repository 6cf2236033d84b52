/*
 * Receives 0 or 1 from SimpleTabView when its selected tab changes.
 */
package com.sylaza.driver.seller.ui.views

interface SimpleTabCallback{
    fun onTabClick(index:Int)
}
