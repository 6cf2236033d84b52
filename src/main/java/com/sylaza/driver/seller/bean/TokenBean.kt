/*
 * Holds a temporary access key pair, security token and expiration, all nullable strings.
 */
package com.sylaza.driver.seller.bean

class TokenBean {
    var accessKeyId: String? = null
    var accessKeySecret: String? = null
    var securityToken: String? = null
    var expiration: String? = null
}
