/*
 * Wraps a single nullable UserBean, which stays null until it is assigned.
 */
package com.sylaza.driver.seller.bean

class RegisterBean {

    var user: UserBean? = null

}
