/*
 * Exposes a lazily created shared instance holding a mutable, nullable carBean.
 */
package com.sylaza.driver.seller.utils

import com.sylaza.driver.seller.bean.CarBean

open class DefaultCar {
    companion object {
        val instance: DefaultCar by lazy {
            DefaultCar()
        }
    }

    var carBean: CarBean? = null

}
