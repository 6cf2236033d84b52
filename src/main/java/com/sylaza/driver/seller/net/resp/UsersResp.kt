/*
 * Holds five integer counters that default to 0, plus nullable fans and users lists.
 */
package com.sylaza.driver.seller.net.resp

import com.sylaza.driver.seller.bean.UserBean
import com.sylaza.driver.seller.interfaces.IRespList

class UsersResp : IRespList {
    var n1: Int = 0
    var n2: Int = 0
    var n3: Int = 0
    var n4: Int = 0
    var n5: Int = 0
    var fans: List<UserBean>? = null
    var users: List<UserBean>? = null
    override fun getList(index: Int): List<*>? {
        // Returns fans when it is set, and users only when fans is null.
        return fans ?: users
    }
}
