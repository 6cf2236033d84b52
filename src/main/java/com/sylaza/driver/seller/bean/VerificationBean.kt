/*
 * Pairs a Long date with an optional OrderBean and reports VHType.VH_VERIFICATION as its
 * view-holder type.
 */
package com.sylaza.driver.seller.bean

import com.sylaza.base.recyclerview.IRVCountIn
import com.sylaza.base.recyclerview.IViewHolderType
import com.sylaza.bean.IVHTypeBean
import com.sylaza.driver.seller.ui.viewholder.VHType

class VerificationBean : IViewHolderType, IRVCountIn {

    var date: Long = 0
    var order: OrderBean? = null

    override fun getViewHolderType(): IVHTypeBean? {
        return VHType.VH_VERIFICATION
    }

    /**
     * Returns true for every instance, whatever date or order hold.
     */
    override fun enableAddShowFooter(): Boolean {
        return true
    }

}
