/*
 * Serializable holder for a question's category, title, text content and attached images.
 */
package com.sylaza.driver.seller.bean

import com.sylaza.bean.ImageInfoBean

import java.io.Serializable
import java.util.ArrayList

class QuestionBean : Serializable {
    var category: String? = null
    var content: String? = null
    var imgs: ArrayList<ImageInfoBean>? = null
    var title: String? = null
}
