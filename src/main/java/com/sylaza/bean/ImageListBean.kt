/*
 * Serializable holder for an image list plus an optional selected position.
 */
package com.sylaza.bean

import java.io.Serializable

class ImageListBean : Serializable {
    var imageInfoList: List<ImageInfoBean>? = null
    var position: Int? = null
    constructor() {

    }
    constructor(imageInfoList: List<ImageInfoBean>) {
        this.imageInfoList = imageInfoList
    }
    constructor(imageInfoList: List<ImageInfoBean>, position: Int) {
        this.imageInfoList = imageInfoList
        this.position = position
    }
    /**
     * Gives the entry at position, or null if either is missing or position is past the end; for
     * example, position 3 of 3 images.
     */
    val imageInfo: ImageInfoBean? get() {
        return if (position != null && imageInfoList != null && position!! < imageInfoList!!.size) {
            imageInfoList!![position!!]
        } else null
    }
}
