package com.sylaza.bean

import java.io.Serializable

/**
 * An image as the server describes it: the full and the small url, and its size in px (null when
 * unknown).
 */
class ImageInfoBean : Serializable {
    var imageUrl: String? = null
    var smallImageurl: String? = null
    var width: Double? = null
    var height: Double? = null

    constructor()

    constructor(imageUrl: String) {
        this.imageUrl = imageUrl
    }

    constructor(imageUrl: String, width: Double, height: Double) {
        this.imageUrl = imageUrl
        this.width = width
        this.height = height
    }
}
