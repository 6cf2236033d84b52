/*
 * Search response holding store and topic lists, exposed as one list.
 */
package com.sylaza.driver.seller.net.resp

import com.sylaza.base.CommonResp
import com.sylaza.driver.seller.bean.PostBean
import com.sylaza.driver.seller.bean.StoreBean
import com.sylaza.driver.seller.interfaces.IRespList

class SearchResp : CommonResp, IRespList {

  var stores: List<StoreBean>? = null
  var topics: List<PostBean>? = null


  override fun getList(index: Int): List<*>? {
    // Index ignored; non-null stores win, even when empty.
    return stores ?: topics;
  }

}
