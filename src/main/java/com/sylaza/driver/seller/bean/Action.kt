/*
 * Serializable holder for a launch action's settings, with every field mutable and starting at 0
 * or null.
 */
package com.sylaza.driver.seller.bean

import java.io.Serializable

/**
 * 启动类型
 */
class Action : Serializable {

    /**
     * 启动类型
     */
    var type: Int = 0

    /**
     * Every String field starts null, so readers must handle its absence.
     */
    var url: String? = null

    var id: String? = null

    var title: String? = null
    /**
     * 分享类型
     */
    var shareType: Int = 0

    var shareId: String? = null

    var icon: String? = null

    var tel: String? = null

    var text: String? = null

    /**
     * 回调命令
     */
    var callBackCommand: String? = null
}
