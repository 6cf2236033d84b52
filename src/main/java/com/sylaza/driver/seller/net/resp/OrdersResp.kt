/*
 * getList ignores index and prefers orders, falling back to list when orders is null; both may be
 * null.
 */
package com.sylaza.driver.seller.net.resp

import com.sylaza.base.CommonResp
import com.sylaza.driver.seller.bean.OrderBean
import com.sylaza.driver.seller.interfaces.IRespList

class OrdersResp : CommonResp, IRespList {

    var list: List<OrderBean>? = null
    var orders: List<OrderBean>? = null
    override fun getList(index: Int): List<*>? {
        return orders ?: list
    }
}
