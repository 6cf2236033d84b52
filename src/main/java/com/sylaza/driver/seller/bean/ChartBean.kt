/*
 * Chart data: a title, a label and rows of integer arrays holding its points.
 */
package com.sylaza.driver.seller.bean

class ChartBean {

    /**
     * title : 保养图表
     * lablel : 越保养越好
     * datas : [[6,2018-07-01],[6,2018-07-01],[1,2018-07-08],[3,2018-07-15],[1,2018-07-22]]
     */

    var title: String? = null
    var lablel: String? = null
    var datas: Array<IntArray>? = null
}
