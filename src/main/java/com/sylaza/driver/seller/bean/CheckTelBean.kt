/*
 * Holds one flag, isExist, which stays false unless it is set.
 */
package com.sylaza.driver.seller.bean

class CheckTelBean {
    var isExist: Boolean = false
}
