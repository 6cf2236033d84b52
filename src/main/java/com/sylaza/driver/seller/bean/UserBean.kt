/*
 * User record that extends CommonBaseBean and reports VHType.VH_USER as its view-holder type, with
 * account defaulting to an empty string and state, storeState and date to 0.
 */
package com.sylaza.driver.seller.bean

import com.sylaza.base.recyclerview.IViewHolderType
import com.sylaza.bean.IVHTypeBean
import com.sylaza.driver.seller.ui.viewholder.VHType

class UserBean : CommonBaseBean(), IViewHolderType {
    /**
     * Returns the raw Long date as text, so the default 0 yields "0", not a formatted date.
     */
    override fun getCDate(): String?
        = date.toString()

    var desc: String? = null
    var label: String? = null
    var id: String? = null
    var uid: Long? = null
    var account: String = ""
    var nick: String? = null
    var sex: String? = null
    var state: Int = 0
    var storeState: Int = 0
    var icon: String? = null
    var tag: String? = null
    var date: Long = 0
    var shareCode: String? = null

    override fun getViewHolderType(): IVHTypeBean? {
        return VHType.VH_USER
    }
}
