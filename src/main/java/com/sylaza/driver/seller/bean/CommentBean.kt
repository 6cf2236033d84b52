/*
 * Store comment message with text, images and a score, always rendered by the VH_STORE_COMMENT
 * view holder.
 */
package com.sylaza.driver.seller.bean

import com.sylaza.base.recyclerview.IViewHolderType
import com.sylaza.bean.IVHTypeBean
import com.sylaza.bean.ImageInfoBean
import com.sylaza.driver.seller.ui.viewholder.VHType

class CommentBean : MessageBaseBean(), IViewHolderType {
    /**
     * content : 产1兆佣
     * imgs : [{"key":"bb86099d8fabb3a2c5229b0cfa0d4b15","width":225,"height":225}]
     */

    var content: String? = null
    var imgs: ArrayList<ImageInfoBean>? = null

    /**
     * Number rather than Int, so whole and fractional scores both fit; starts at 0.
     */
    var score: Number = 0

    override fun getViewHolderType(): IVHTypeBean {
        return VHType.VH_STORE_COMMENT
    }

}
