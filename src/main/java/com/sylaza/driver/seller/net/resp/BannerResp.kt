/*
 * Holds one topic post, a banner list and upkeep content entries, each nullable and null by
 * default.
 */
package com.sylaza.driver.seller.net.resp

import com.sylaza.driver.seller.bean.BannerData
import com.sylaza.driver.seller.bean.PostBean
import com.sylaza.driver.seller.bean.UpkeepContentBean

class BannerResp : CarResp() {
    var topic: PostBean? = null
    var banners: ArrayList<BannerData>? = null
    var upkeepContents: ArrayList<UpkeepContentBean>? = null
}
