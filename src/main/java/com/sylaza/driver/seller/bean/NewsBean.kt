/*
 * A Serializable news item with a category, title, tags and an ImageInfoBean in pre.
 */
package com.sylaza.driver.seller.bean

import com.sylaza.bean.ImageInfoBean

import java.io.Serializable

class NewsBean : Serializable {
    var category: String? = null
    var pre: ImageInfoBean? = null
    var tags: List<String>? = null
    var title: String? = null
}
