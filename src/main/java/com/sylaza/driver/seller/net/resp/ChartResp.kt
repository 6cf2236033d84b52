/*
 * Carries a nullable list of chart beans under datas.
 */
package com.sylaza.driver.seller.net.resp

import com.sylaza.base.CommonResp
import com.sylaza.driver.seller.bean.ChartBean

class ChartResp : CommonResp {
    var datas: List<ChartBean>? = null
}
