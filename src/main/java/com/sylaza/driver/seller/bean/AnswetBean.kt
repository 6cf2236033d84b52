/*
 * Serializable answer data: text content, a recommend flag and an optional list of image info
 * entries.
 */
package com.sylaza.driver.seller.bean

import com.sylaza.bean.ImageInfoBean
import java.io.Serializable

class AnswetBean() : Serializable {
    /**
     * content : 测试测试测试
     * recommend : true
     */

    var content: String? = null
    /**
     * Nullable although it starts false, so callers must treat null apart from false.
     */
    var recommend: Boolean? = false
    var imgs: ArrayList<ImageInfoBean>? = null
}
