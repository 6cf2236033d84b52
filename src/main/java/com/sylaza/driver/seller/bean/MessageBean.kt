/*
 * One message row: it returns VH_MESSAGE as its view holder type and true from
 * enableAddShowFooter.
 */
package com.sylaza.driver.seller.bean

import com.sylaza.base.recyclerview.IRVCountIn
import com.sylaza.base.recyclerview.IViewHolderType
import com.sylaza.bean.IVHTypeBean
import com.sylaza.driver.seller.ui.viewholder.VHType

class MessageBean : IRVCountIn, IViewHolderType {
    var title: String? = null
    var subTitle: String? = null
    var type: String? = null
    var resourceId: Int? = null
    var date: Long = 0L
    /**
     * read starts as true, so a new message is read until this is set to false.
     */
    var read = true
    var icon: String? = null

    override fun getViewHolderType(): IVHTypeBean? = VHType.VH_MESSAGE

    override fun enableAddShowFooter(): Boolean = true

}
