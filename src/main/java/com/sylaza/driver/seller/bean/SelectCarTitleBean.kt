/*
 * Serializable car choice that holds brand, factory, class, displacement and year ids together
 * with a left text, a right text and a logo.
 */
package com.sylaza.driver.seller.bean

import java.io.Serializable

class SelectCarTitleBean : Serializable {
    var brandId: String? = null
    var clazzId: String? = null
    var displacementId: String? = null
    var factoryId: String? = null
    var yearId: String? = null

    var leftText: String? = null
    var rightText: String? = null
    var logo: String? = null
}
