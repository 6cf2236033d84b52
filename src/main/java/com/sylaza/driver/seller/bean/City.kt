/*
 * City entry for the address selector library, whose getCityName returns the n field as is, null
 * included.
 */
package com.sylaza.driver.seller.bean

import com.yiguo.adressselectorlib.CityInterface

class City : CityInterface {


    /**
     * n : 城市名
     * a : 区县列表
     */

    var n: String? = null
    var a: ArrayList<Area>? = null
    override fun getCityName(): String? {
        return n
    }
}
