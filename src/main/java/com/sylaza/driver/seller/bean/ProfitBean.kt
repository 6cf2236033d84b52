/*
 * Serializable profit list row that always uses the VH_PROFIT_LIST view holder, enables the list
 * footer, and carries optional extra details in ext.
 */
package com.sylaza.driver.seller.bean

import com.sylaza.base.recyclerview.IRVCountIn
import com.sylaza.base.recyclerview.IViewHolderType
import com.sylaza.bean.IVHTypeBean
import com.sylaza.driver.seller.interfaces.ILoadMoreBean
import com.sylaza.driver.seller.ui.viewholder.VHType

import java.io.Serializable

class ProfitBean : IViewHolderType, IRVCountIn, Serializable, ILoadMoreBean {
    var price:String = "0.0"
    var title: String? = null
    var label: String? = null
    var date: Long? = null
    var type: Int? = null
    var ext: ProfitBeanExt? = null
    /**
     * A null date yields the text "null", not an empty string.
     */
    override fun getCDate(): String = date.toString()
    override fun getViewHolderType(): IVHTypeBean? {
        return VHType.VH_PROFIT_LIST
    }

    override fun enableAddShowFooter(): Boolean {
        return true
    }
}
