/*
 * Holds the prepayment fields of a response as nullable strings, null until set.
 */
package com.sylaza.driver.seller.net.resp

import com.sylaza.base.CommonResp
import com.google.gson.annotations.SerializedName

class PrePayResp : CommonResp {
    var appid: String? = null
    var content: String? = null
    var noncestr: String? = null
    /**
     * The JSON key is package, a Kotlin keyword, so the property is named packageX.
     */
    @SerializedName("package")
    var packageX: String? = null
    var partnerid: String? = null
    var prepayid: String? = null
    var sign: String? = null
    var timestamp: String? = null
}
