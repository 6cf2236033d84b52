/*
 * CommonResp that carries one optional ServiceBean, null when absent.
 */
package com.sylaza.driver.seller.bean

import com.sylaza.base.CommonResp

class ServiceResp : CommonResp {
    var service: ServiceBean? = null
}
