package com.sylaza.driver.seller.bean

/**
 * Like state of one item, matched by id against CommonBaseBean.getCLikeId().
 */
class LikeStateBean {
    var id: String? = null
    var liked: String? = null
    var likeNum: Int = 0
}
