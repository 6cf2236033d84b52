/*
 * Holds verification records and returns them from getList whatever index is passed; the result is
 * null until records is set.
 */
package com.sylaza.driver.seller.net.resp

import com.sylaza.base.CommonResp
import com.sylaza.driver.seller.bean.VerificationBean
import com.sylaza.driver.seller.interfaces.IRespList

class VerificationResp : CommonResp, IRespList{
    var records: List<VerificationBean>? = null
    override fun getList(index: Int): List<*>? {
        return records
    }
}
