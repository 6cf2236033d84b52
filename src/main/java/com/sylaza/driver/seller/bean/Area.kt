/*
 * Wraps a district name s so it can be shown through CityInterface.
 */
package com.sylaza.driver.seller.bean

import com.yiguo.adressselectorlib.CityInterface

class Area : CityInterface {
    /**
     * s : 区县名
     */
    var s: String? = null

    override fun getCityName(): String? = s
}
