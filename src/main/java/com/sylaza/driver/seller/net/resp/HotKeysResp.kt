/*
 * Holds a nullable list of KeyWord entries and implements no response interface.
 */
package com.sylaza.driver.seller.net.resp

import com.sylaza.bean.KeyWord

class HotKeysResp {
    var keyWords: List<KeyWord>? = null
}
