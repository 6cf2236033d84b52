/*
 * Response carrying a list of RepairItem values; getList ignores its index and returns that list,
 * or null.
 */
package com.sylaza.driver.seller.net.resp

import com.sylaza.base.CommonResp
import com.sylaza.driver.seller.bean.RepairItem
import com.sylaza.driver.seller.interfaces.IRespList

class RepairItemsResp : CommonResp, IRespList {
  var repairItems: MutableList<RepairItem>? = null

  override fun getList(index: Int): MutableList<*>? {
    return repairItems
  }
}
