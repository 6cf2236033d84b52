/*
 * Converts an ImageInfoBean into a picker ImageItem, using the image URL as the path and
 * converting the sizes with toInt.
 */
package com.sylaza.driver.seller.ui.activity.store

import com.sylaza.bean.ImageInfoBean
import com.lzy.imagepicker.bean.ImageItem

object ImageInfoToImageItem : (ImageInfoBean) -> ImageItem {
    override fun invoke(infoBean: ImageInfoBean): ImageItem {
        val imageItem = ImageItem()
        // A null width or height makes !! throw.
        imageItem.width = infoBean.width!!.toInt()
        imageItem.height = infoBean.height!!.toInt()
        imageItem.path = infoBean.imageUrl
        return imageItem
    }

}
