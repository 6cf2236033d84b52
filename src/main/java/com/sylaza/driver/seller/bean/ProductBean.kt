/*
 * Mutable, Serializable product record holding identity, text, images and prices for two oil sizes
 * with their counts, plus date, red flag, amount and number fields, and the selection state that
 * IBeanSelect requires.
 */
package com.sylaza.driver.seller.bean

import com.sylaza.base.recyclerview.IRVCountIn
import com.sylaza.bean.ImageInfoBean
import com.sylaza.interfaces.IBeanSelect
import java.io.Serializable

class ProductBean : Serializable, IRVCountIn, IBeanSelect {

    var id: String? = null
    var name: String? = null
    var desc: String? = null

    var logo: String? = null
    var imgs: List<ImageInfoBean>? = null

    var price: Double = 0.0
    var price1L: Double = 0.0
    var oil1LNum: Int = 0
    var price4L: Double = 0.0
    var oil4LNum: Int = 0

    var date: Long = 0
    var red: Boolean = false
    var amount: Double = 0.0
    var num: Int = 0

    /**
     * Implements the IBeanSelect property; every new product starts unselected.
     */
    override var select: Boolean = false

    /**
     * Returns true for every product, with no dependence on its fields.
     */
    override fun enableAddShowFooter(): Boolean {
        return true
    }
}
