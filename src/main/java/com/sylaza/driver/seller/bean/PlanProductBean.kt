/*
 * Serializable, selectable product line whose two derived strings describe cost and count, using a
 * per-size breakdown when any 1L or 4L oil count is positive.
 */
package com.sylaza.driver.seller.bean

import com.sylaza.base.recyclerview.IRVCountIn
import com.sylaza.bean.ImageInfoBean
import com.sylaza.interfaces.IBeanSelect

import java.io.Serializable

class PlanProductBean : Serializable, IRVCountIn, IBeanSelect {
    var id: String? = null
    var amount: Double = 0.0
    var date: Long = 0
    var name: String? = null
    var num: Int = 0
    var price: Double = 0.0
    var logo: String? = null
    var price1L: Double = 0.0
    var price4L: Double = 0.0
    var oil1LNum: Int = 0
    var oil4LNum: Int = 0
    override var select: Boolean = false
    var isSelected: Boolean = true
    var red: Boolean = false
    var desc: String? = null
    var imgs: List<ImageInfoBean>? = null

    override fun enableAddShowFooter(): Boolean = true

    /**
     * The getter ignores the stored field, so set values are never read back; e.g. oil1LNum=2,
     * price1L=30.0, oil4LNum=0 gives "1L装:¥30.0 x2 ", and zero oil counts give "¥" plus amount.
     */
    var oil_auount: String? = null
        get() = if (oil1LNum > 0 || oil4LNum > 0) {
            (if (oil1LNum > 0) "1L装:¥$price1L x$oil1LNum " else "") +
                    if (oil4LNum > 0) "4L装:¥$price4L x$oil4LNum" else ""
        } else {
            "¥$amount"
        }
        set(value) {
            field = value
        }

    /**
     * Empty when either oil count is positive, since the breakdown already shows counts; otherwise
     * num=3 gives "x3".
     */
    var oil_num: String? = null
        get() = if (oil1LNum > 0 || oil4LNum > 0) "" else "x$num"
        set(value) {
            field = value
        }

}
