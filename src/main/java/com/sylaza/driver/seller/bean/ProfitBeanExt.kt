/*
 * Serializable extra details for a profit entry, holding bank, fee, price and state as nullable
 * strings.
 */
package com.sylaza.driver.seller.bean

import java.io.Serializable

/**
 *      bank
        fee
        price
        state
 */
class ProfitBeanExt:Serializable{
    var bank:String? = null
    var fee:String? = null
    var price:String? = null
    var state:String? = null
}
