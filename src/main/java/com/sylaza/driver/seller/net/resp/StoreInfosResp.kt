/*
 * Carries a nullable list of stores alongside the CommonResp fields.
 */
package com.sylaza.driver.seller.net.resp

import com.sylaza.base.CommonResp
import com.sylaza.driver.seller.bean.StoreBean

class StoreInfosResp : CommonResp {
    var stores: List<StoreBean>? = null
}
