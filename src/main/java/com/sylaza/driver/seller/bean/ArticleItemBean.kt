/*
 * Article content item, either text or image, whose type string picks the view holder used to
 * render it in a list.
 */
package com.sylaza.driver.seller.bean

import com.sylaza.base.recyclerview.IViewHolderType
import com.sylaza.bean.IVHTypeBean
import com.sylaza.driver.seller.ui.viewholder.VHType

class ArticleItemBean : IViewHolderType {
    /**
     * type : img
     * imgWidth : 1666
     * imgHeight : 1666
     */

//    text类型
//    img类型

    var type: String? = null
    var text: String? = null
    var imgWidth: Int? = null
    var imgHeight: Int? = null

    /**
     * "text" maps to the text holder and "img" to the image holder; the match is case-sensitive,
     * so "IMG", any other value or a null type gives null.
     */
    override fun getViewHolderType(): IVHTypeBean? {
        return when {
            "text".equals(type) -> VHType.VH_NEWS_ITEM_TEXT
            "img".equals(type) -> VHType.VH_NEWS_ITEM_IMAGE
            else -> null
        }
    }

}
