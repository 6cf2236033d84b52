/*
 * getList returns the list field unchanged for every index, or null when it was never set.
 */
package com.sylaza.driver.seller.net.resp

import com.sylaza.base.CommonResp
import com.sylaza.driver.seller.bean.MessageBean
import com.sylaza.driver.seller.interfaces.IRespList

class MessagesResp : CommonResp, IRespList {
    var list: List<MessageBean>? = null
    override fun getList(index: Int): List<*>? {
        return list
    }
}
