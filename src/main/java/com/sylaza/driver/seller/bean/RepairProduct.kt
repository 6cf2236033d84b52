/*
 * Serializable spare-part line for a repair, shown as a list row with a footer allowed. The brand
 * is kept under two mirrored names, and the price labels are worked out from price and count on
 * each read.
 */
package com.sylaza.driver.seller.bean

import android.text.TextUtils

import com.sylaza.base.recyclerview.IRVCountIn
import com.sylaza.base.recyclerview.IViewHolderType
import com.sylaza.bean.IVHTypeBean
import com.sylaza.driver.seller.interfaces.ILoadMoreBean
import com.sylaza.driver.seller.ui.viewholder.VHType
import com.sylaza.util.toStringWithOut0

import java.io.Serializable

class RepairProduct : IViewHolderType, Serializable, IRVCountIn, ILoadMoreBean {
    override fun getCDate() = date.toString()
    //品牌
    var pinpai = ""
        set(pinpai) {
            field = pinpai
            if (bran != pinpai) {
                bran = pinpai
            }
        }
    override fun getViewHolderType(): IVHTypeBean?
        = VHType.VH_REPAIR_PRODUCT

    var price = 0.00
    var count = 0
    var countStr = ""
        get() = if (count == 0) "" else "$count"
    var name = ""//配件名
    /**
     * The getter returns pinpai, so this backing field is never read. Each setter updates the
     * other property only when the two differ, and this check stops the two setters from calling
     * each other forever.
     */
    var bran = ""//品牌
        get() { //这里反写get set
            return pinpai
        }
        set(value) {
            field = value
            if (pinpai != value) {
                pinpai = value
            }
        }
    var date: Long = 0
    //质保
    var guarantee = ""
    var showGuarantee = false
            set(value) {
                field = value
            }
        get() = !TextUtils.isEmpty(guarantee)
    var memo = ""
    var priceStr = ""
        get() = if (price == 0.0) "" else "$price"

    /**
     * Recomputed on every read: price 12.5 with count 2 gives 25.0, and a zero count gives 0.0,
     * which blanks both price labels below.
     */
    var totalPrice = 0.00
        get() = price * count

    var showPrice = ""
        get() = if (totalPrice <= 0) "" else "¥${price.toStringWithOut0()}"
    var showPriceCount = ""
        get() = if (totalPrice <= 0) "" else "¥${price.toStringWithOut0()} x$count"

    override fun enableAddShowFooter(): Boolean {
        return true
    }
}
