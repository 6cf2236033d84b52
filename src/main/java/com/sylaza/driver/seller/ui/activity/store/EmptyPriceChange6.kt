/*
 * Price-change callback that ignores every price it is given.
 */
package com.sylaza.driver.seller.ui.activity.store

internal object EmptyPriceChange6 : (Double) -> Unit {
    override fun invoke(price: Double) {
    }

}
