/*
 * Holds three nullable strings, AccessKeyId, AccessKeySecret and SecurityToken, all null until
 * set.
 */
package com.sylaza.driver.seller.net

class UploadToken {
    var AccessKeyId: String? = null
    var AccessKeySecret: String? = null
    var SecurityToken: String? = null
}
