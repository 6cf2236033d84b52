/*
 * Carries one nullable post under topic and one nullable order.
 */
package com.sylaza.driver.seller.net.resp

import com.sylaza.base.CommonResp
import com.sylaza.driver.seller.bean.OrderBean
import com.sylaza.driver.seller.bean.PostBean

class PostResp : CommonResp {
    var topic: PostBean? = null
    var order: OrderBean? = null
}
