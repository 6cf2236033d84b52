/*
 * CommonResp that carries an optional list of ServiceBean entries, null when absent.
 */
package com.sylaza.driver.seller.bean

import com.sylaza.base.CommonResp

class ServicesResp : CommonResp {
    var services: List<ServiceBean>? = null
}
