/*
 * Holds rnum and a distribution list. getList returns that list for any index, or null when it is
 * missing.
 */
package com.sylaza.driver.seller.net.resp

import com.sylaza.base.CommonResp
import com.sylaza.driver.seller.bean.DistributionBean
import com.sylaza.driver.seller.interfaces.IRespList

class DistributionResp: CommonResp, IRespList {
    var rnum: String? = null
    var distributes: List<DistributionBean>? = null
    override fun getList(index: Int): List<DistributionBean>? {
        return distributes
    }
}
