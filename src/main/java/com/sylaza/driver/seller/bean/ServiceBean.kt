/*
 * Settings of one service: its type (1 by default), its names, a list of week values, start and
 * end times as strings, and an on/off state.
 */
package com.sylaza.driver.seller.bean

class ServiceBean {
    var type: Int = 1

    /**
     * 服务名称
     */
    var serviceName: String? = null
    /**
     *  微服务名称
     */
    var innerServiceNames :List<String>?=null


    var weeks: List<Int>? = null
    /**
     * 开始时间
     */
    var startTime: String? = null
    /**
     * 结束时间
     */
    var endTime: String? = null
    /**
     * 状态
     */
    var state: Boolean = false

}
