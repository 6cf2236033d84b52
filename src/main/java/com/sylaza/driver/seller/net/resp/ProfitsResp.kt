/*
 * Holds profit entries and returns them from getList regardless of index, or null when unset.
 */
package com.sylaza.driver.seller.net.resp

import com.sylaza.base.CommonResp
import com.sylaza.driver.seller.bean.ProfitBean
import com.sylaza.driver.seller.interfaces.IRespList

class ProfitsResp : CommonResp, IRespList {
    var profits: List<ProfitBean>? = null
    override fun getList(index: Int): List<*>? {
        return profits
    }
}
