/*
 * A Serializable location with a longitude, latitude and address, all nullable.
 */
package com.sylaza.driver.seller.bean

import java.io.Serializable

class LocationBean : Serializable {
    /**
     * 经度
     */
    var lon: Double? = null
    /**
     * 纬度
     */
    var lat: Double? = null

    /**
     * 地址
     */
    var address: String? = null
}
