/*
 * Payout account row that holds either bank-card fields or ali fields, with type choosing which
 * pair getName and getCode return.
 */
package com.sylaza.driver.seller.bean

import com.sylaza.base.recyclerview.IRVCountIn
import com.sylaza.base.recyclerview.IViewHolderType
import com.sylaza.bean.IVHTypeBean
import com.sylaza.driver.seller.ui.viewholder.VHType

class CardBean : IRVCountIn, IViewHolderType {

    /**
     * type : 1 银行卡，其他为支付宝账户
     */

    var cardBankName: String? = null
    var cardCode: String? = null
    var aliAccount: String? = null
    var aliName: String? = null
    var type: Int = 0
    override fun getViewHolderType(): IVHTypeBean? {
        return VHType.VH_CARD
    }

    /**
     * Type 1 gives cardBankName; any other value, including the default 0, gives aliName.
     */
    fun getName(): String? {
        return if (type == 1) cardBankName else aliName

    }

    /**
     * Type 1 gives cardCode; otherwise aliAccount, so a new bean with default type 0 reads the ali
     * fields.
     */
    fun getCode(): String? {
        return if (type == 1) cardCode else aliAccount

    }

    override fun enableAddShowFooter(): Boolean {
        return true
    }
}
