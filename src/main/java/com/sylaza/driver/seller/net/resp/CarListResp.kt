/*
 * Holds a nullable list of cars.
 */
package com.sylaza.driver.seller.net.resp

import com.sylaza.base.CommonResp
import com.sylaza.driver.seller.bean.CarBean
import com.sylaza.driver.seller.interfaces.IRespList

class CarListResp : CommonResp, IRespList {
    /**
     * Returns cars whatever index is passed.
     */
    override fun getList(index: Int): List<CarBean>? {
        return cars
    }

    var cars: List<CarBean>? = null
}
