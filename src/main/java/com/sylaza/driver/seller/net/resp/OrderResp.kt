/*
 * Carries a nullable order bean and a separate nullable order id.
 */
package com.sylaza.driver.seller.net.resp

import com.sylaza.base.CommonResp
import com.sylaza.driver.seller.bean.OrderBean

class OrderResp : CommonResp {
    var order: OrderBean? = null
    var orderId: String? = null
}
