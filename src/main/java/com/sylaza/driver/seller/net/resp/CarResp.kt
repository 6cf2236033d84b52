/*
 * Carries one nullable car bean; the class is open and Serializable.
 */
package com.sylaza.driver.seller.net.resp

import com.sylaza.base.CommonResp
import com.sylaza.driver.seller.bean.CarBean

import java.io.Serializable

open class CarResp : CommonResp, Serializable {
    var car: CarBean? = null
}
