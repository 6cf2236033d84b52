/*
 * A Serializable service plan record that holds product and oil lists, both as nullable ArrayLists
 * of PlanProductBean.
 */
package com.sylaza.driver.seller.bean

import java.io.Serializable
import java.util.ArrayList

class InnerServicesBean : Serializable{
    var id: String? = null

    var plan: String? = null

    var type: Int = 0

    /**
     * date defaults to 0L, not null.
     */
    var date = 0L

    var name: String? = null

    var products : ArrayList<PlanProductBean>? = null

    var oils : ArrayList<PlanProductBean>? = null

    var pay = false
}
