/*
 * Filters coupons by state for getList: index 0 keeps state 1, and index 1 keeps state 2.
 */
package com.sylaza.driver.seller.net.resp

import com.sylaza.base.CommonResp
import com.sylaza.driver.seller.bean.CouponBean
import com.sylaza.driver.seller.interfaces.IRespList

import java.util.ArrayList

class CouponResp : CommonResp, IRespList {
    var discounts: List<CouponBean>? = null

    override fun getList(index: Int): List<CouponBean>? {
        // Returns a fresh list, empty for null discounts or any other index. For example, states
        // [1,2,1] at index 0 yield two coupons.
        val data = ArrayList<CouponBean>()
        discounts?.apply {
            forEach {
                if ((index == 0 && it.state == 1)) {
                    data.add(it)
                } else if ((index == 1 && it.state == 2)) {
                    data.add(it)
                }
            }
        }
        return data
    }
}
