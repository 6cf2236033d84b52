/*
 * Response carrying one StoreBean, null until set.
 */
package com.sylaza.driver.seller.net.resp

import com.sylaza.base.CommonResp
import com.sylaza.driver.seller.bean.StoreBean

/**
 * 商家信息接口
 */
class StoreResp : CommonResp {
  var store: StoreBean? = null
}
