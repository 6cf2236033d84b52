package com.sylaza.driver.seller.bean

/**
 * Command sent to the web page as JSON: the callback command and its parameters.
 */
class UpdateRootBean {
    var command: String? = null
    var params: Any? = null
}
