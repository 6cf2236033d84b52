/*
 * Response fields for a pending-order count, a phone, a product-adding flag and store app update
 * details.
 */
package com.sylaza.driver.seller.net.resp

import com.sylaza.base.CommonResp

class RedPointResp : CommonResp {
  var orderNum: Int = 0
  var seekPhone: String? = null

  var allowStoreAddProducts: Boolean = false

  var androidShuziVersionStore: Int = 11
  var androidVersionStore: String = ""
  var androidUpdateDescStore: String = ""
  var androidDownloadUrlStore: String = ""
}
