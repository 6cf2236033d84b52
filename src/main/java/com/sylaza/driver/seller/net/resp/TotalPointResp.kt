/*
 * Response with a nullable point total, null until set.
 */
package com.sylaza.driver.seller.net.resp

import com.sylaza.base.CommonResp

class TotalPointResp : CommonResp {
  var point: Int? = null
}
