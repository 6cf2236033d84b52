/*
 * Holds point messages and returns them from getList whatever index is passed, so IRespList
 * callers can read them.
 */
package com.sylaza.driver.seller.net.resp

import com.sylaza.base.CommonResp
import com.sylaza.driver.seller.bean.PointMessageBean
import com.sylaza.driver.seller.interfaces.IRespList

class PointListResp : CommonResp, IRespList {
    override fun getList(index: Int): List<PointMessageBean>? {
        return points
    }

    var points: List<PointMessageBean>? = null
}
