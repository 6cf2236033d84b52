/*
 * Holds repair products; getList returns them for any index, or null when none were set.
 */
package com.sylaza.driver.seller.net.resp

import com.sylaza.base.CommonResp
import com.sylaza.driver.seller.bean.RepairProduct
import com.sylaza.driver.seller.interfaces.IRespList

class ProductsResp : CommonResp, IRespList {
    var repairProducts: List<RepairProduct>? = null
    override fun getList(index: Int): List<*>? {
        return repairProducts
    }

}
