/*
 * Selectable store entry for paged lists that holds contact details, address, rating, business
 * hours, and the related pickup service, descriptions and users. Its list date comes from date,
 * and it reports no view holder type.
 */
package com.sylaza.driver.seller.bean

import com.sylaza.base.recyclerview.IRVCountIn
import com.sylaza.base.recyclerview.IViewHolderType
import com.sylaza.bean.IVHTypeBean
import com.sylaza.bean.ImageInfoBean
import com.sylaza.bean.ObjectBean
import com.sylaza.driver.seller.interfaces.ILoadMoreBean
import com.sylaza.interfaces.IBeanSelect

import java.util.ArrayList

class StoreBean : ObjectBean(), IViewHolderType, IRVCountIn, ILoadMoreBean, IBeanSelect {

    override var select: Boolean = false
    var date: Long? = null
    var id: String? = null
    var imgs: ArrayList<ImageInfoBean>? = null
    var labels: List<String>? = null
    /**
     * Nullable yet defaulting to 0, so readers must handle both null and zero.
     */
    var star: Int? = 0
    var address: String? = null
    var orderCount: Int? = 0
    var connectorName: String? = null
    var favorite: Boolean = false
    var distance: String? = null
    var orderNum: Int = 0
    var connectorPhone: String? = null
    var visited: Boolean = false
    var score: Double = 0.0
    var hourlyPay: Int = 0 // 计时费率
    var pre: ImageInfoBean? = null
    //上下班时间
    var state: Int? = 0//营业状态
    var closeDoor :String=""//关门
    var openDoor :String=""//开门

    var pickUpCarService: PickUpServiceBean? = null
    var tel: String? = null
    var descripts: List<DescriptionBean>? = null
    var users: List<UserBean>? = null

    /**
     * A null date yields the text "null", because Kotlin's toString on a null receiver returns
     * that string.
     */
    override fun getCDate(): String {
        return  date.toString()
    }

    override fun getViewHolderType(): IVHTypeBean?
        = null
    override fun enableAddShowFooter()=true
}
