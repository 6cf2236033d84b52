/*
 * Serializable plan record with numeric amount, price, type and date, optional text fields and
 * inner services, and a selected flag that starts false.
 */
package com.sylaza.driver.seller.bean

import java.io.Serializable

class PlanBean : Serializable {
    var id: String? = null
    var amount: Int = 0
    var date: Long = 0
    var name: String? = null
    var price: Int = 0
    var type: Int = 0
    var tag: String? = null
    var innerServices: ArrayList<InnerServicesBean>? = null
    var desc: String? = null
    var oilVolume: String? = null
    var distance: String? = null
    var baseService: String? = null
    var selected: Boolean = false

}
