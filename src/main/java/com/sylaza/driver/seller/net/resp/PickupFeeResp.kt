/*
 * Carries one nullable price, null until it is assigned.
 */
package com.sylaza.driver.seller.net.resp

import com.sylaza.base.CommonResp

class PickupFeeResp : CommonResp {
    var price: Double? = null
}
