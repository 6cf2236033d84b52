/*
 * Response carrying one RepairItem; item is null until set.
 */
package com.sylaza.driver.seller.net.resp

import com.sylaza.base.CommonResp
import com.sylaza.driver.seller.bean.RepairItem

class RepairItemResp : CommonResp {
  var item: RepairItem? = null
}
