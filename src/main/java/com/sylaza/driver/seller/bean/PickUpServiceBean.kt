/*
 * Serializable pick-up service record: weekday list, time strings, location and id, all nullable,
 * plus a price defaulting to 0.0.
 */
package com.sylaza.driver.seller.bean

import java.io.Serializable

class PickUpServiceBean : Serializable {
    var weeks: List<Int>? = null
    var pickupTime: String? = null
    var returnTime: String? = null
    var loc: LocationBean? = null
    var startTime: String? = null
    var endTime: String? = null
    var id: String? = null
    var price: Double = 0.0
}
