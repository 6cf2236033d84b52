/*
 * Carries a nullable ArrayList of inner services alongside the CommonResp contract.
 */
package com.sylaza.driver.seller.net.resp

import com.sylaza.base.CommonResp
import com.sylaza.driver.seller.bean.InnerServicesBean

import java.util.ArrayList

class InnerServicesResp : CommonResp {
    var innerServices: ArrayList<InnerServicesBean>? = null
}
