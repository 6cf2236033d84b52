/*
 * Adds a nullable list of plans to the CarResp fields.
 */
package com.sylaza.driver.seller.net.resp

import com.sylaza.driver.seller.bean.PlanBean

class PlansResp : CarResp() {
    var plans: ArrayList<PlanBean>? = null
}
