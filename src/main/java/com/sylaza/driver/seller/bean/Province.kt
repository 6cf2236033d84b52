/*
 * Province entry for the address selector, reporting p as its city name.
 */
package com.sylaza.driver.seller.bean

import com.yiguo.adressselectorlib.CityInterface

class Province : CityInterface {
    var p: String? = null
    var c: ArrayList<City>? = null

    override fun getCityName(): String? = p
}
