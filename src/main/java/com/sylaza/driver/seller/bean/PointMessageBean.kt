/*
 * Point message entry with nullable id, date, title and point values, always shown in lists with
 * the VH_POINT_MESSAGE view holder type.
 */
package com.sylaza.driver.seller.bean

import com.sylaza.base.recyclerview.IViewHolderType
import com.sylaza.bean.IVHTypeBean
import com.sylaza.driver.seller.ui.viewholder.VHType

class PointMessageBean : IViewHolderType {
    var id: String? = null
    var date: Long? = null
    var title: String? = null
    var point: Int? = null

    override fun getViewHolderType(): IVHTypeBean? {
        return VHType.VH_POINT_MESSAGE
    }
}
