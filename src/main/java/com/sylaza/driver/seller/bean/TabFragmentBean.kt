/*
 * Open, Serializable settings for one tab screen: title, layout id, colors, CommonListBean tab
 * items, an IApi with a string map, and requestAtParent, which starts false.
 */
package com.sylaza.driver.seller.bean

import com.sylaza.interfaces.IApi
import java.io.Serializable

open class TabFragmentBean : Serializable {
    var title: String? = null
    var layoutId: Int? = null
    var textColor: Int? = null
    var selectedColor: String? = null
    var requestAtParent:Boolean = false
    var tabItems: ArrayList<CommonListBean>? = null
    var api: IApi? = null
    var map: HashMap<String, String>? = null
}
