/*
 * Holds one coupon row for a list: it returns VH_COUPON_LIST as its view holder type, keeps a
 * select flag through IBeanSelect, and is Serializable.
 */
package com.sylaza.driver.seller.bean

import com.sylaza.base.recyclerview.IViewHolderType
import com.sylaza.bean.IVHTypeBean
import com.sylaza.driver.seller.ui.viewholder.VHType
import com.sylaza.interfaces.IBeanSelect

import java.io.Serializable

class CouponBean:CommonBaseBean(), IViewHolderType, IBeanSelect , Serializable{

    var id: String? = null

    var amount: Int = 0

    var type: Int = 0

    var s: Long? = null

    var e: Long? = null

    var name: String? = null

    var date: Long? = null

    var state: Int? = null

    var point: Int? = null

    var pid: String? = null

    var total: Int? = null

    var take: Boolean = false

    var fee = 0

    override var select: Boolean = false

    override fun getViewHolderType(): IVHTypeBean? = VHType.VH_COUPON_LIST

    /**
     * The date goes through toString, so a null date gives the text "null", not null.
     */
    override fun getCDate(): String? = date.toString()
}
