/*
 * Holds a nullable list of image info beans under pics.
 */
package com.sylaza.driver.seller.net.resp

import com.sylaza.bean.ImageInfoBean

class ImagesResp {
    var pics: List<ImageInfoBean>? = null
}
