/*
 * Serializable banner entry that pairs an image's info with the Action tied to it.
 */
package com.sylaza.driver.seller.bean

import com.sylaza.bean.ImageInfoBean
import java.io.Serializable

class BannerData() : Serializable
{

    /**
     * imageInfo : {"key":"92f2dfcc9c6d8d788aa990b5b2450509","width":2502,"height":1668}
     * action : {"text":"hello ...","type":1}
     */

    var action: Action? = null

    var imageInfo: ImageInfoBean? = null

    // Builds a banner from an image alone; action stays null.
    constructor(imageInfo: ImageInfoBean?) : this() {
        this.imageInfo = imageInfo
    }

}
