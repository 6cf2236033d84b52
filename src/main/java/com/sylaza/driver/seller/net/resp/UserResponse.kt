/*
 * Response on BaseNetResp carrying a nullable UserBean.
 */
package com.sylaza.driver.seller.net.resp

import com.sylaza.driver.seller.bean.UserBean

class UserResponse :BaseNetResp{
    var user:UserBean?=null
}
