/*
 * A child message row that returns VH_MESSAGE_CHILD_LIST and true from enableAddShowFooter; unlike
 * MessageBean, its date is nullable and it carries an optional Action.
 */
package com.sylaza.driver.seller.bean

import com.sylaza.base.recyclerview.IRVCountIn
import com.sylaza.base.recyclerview.IViewHolderType
import com.sylaza.bean.IVHTypeBean
import com.sylaza.driver.seller.ui.viewholder.VHType

class MessageChildBean : IViewHolderType, IRVCountIn {
    var title : String? = null

    var subTitle : String? = null

    var date : Long? = null

    var img : String? = null

    var action: Action? = null

    override fun getViewHolderType(): IVHTypeBean? = VHType.VH_MESSAGE_CHILD_LIST

    override fun enableAddShowFooter(): Boolean = true
}
