/*
 * Describes an image by its width, height and URLs, and is Serializable.
 */
package com.sylaza.driver.seller.bean

import java.io.Serializable

class ImageBean : Serializable{
    var width = 0.0
    var height = 0.0
    var imageUrl: String? = null
    var smallImageurl: String? = null
    var desc: String? = null
    constructor(width: Double, height: Double, imageUrl: String, smallImageurl: String) {
        this.width = width
        this.height = height
        this.imageUrl = imageUrl
        this.smallImageurl = smallImageurl
    }

    /**
     * This constructor leaves smallImageurl and desc null.
     */
    constructor(width: Double, height: Double, imageUrl: String) {
        this.width = width
        this.height = height
        this.imageUrl = imageUrl
    }

    /**
     * The no-arg constructor leaves both sizes at 0.0 and every string null.
     */
    constructor()
}
