/*
 * Holds child messages and returns that list from getList for every index, or null if absent.
 */
package com.sylaza.driver.seller.net.resp

import com.sylaza.base.CommonResp
import com.sylaza.driver.seller.bean.MessageChildBean
import com.sylaza.driver.seller.interfaces.IRespList

class MessageChildListResp : CommonResp, IRespList {
    var messages: List<MessageChildBean>? = null

    override fun getList(index: Int): List<MessageChildBean>? {
        return messages
    }
}
