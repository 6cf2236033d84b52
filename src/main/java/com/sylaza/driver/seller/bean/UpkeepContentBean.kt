/*
 * Serializable selectable item with id and name; isSelected starts false.
 */
package com.sylaza.driver.seller.bean

import java.io.Serializable

class UpkeepContentBean : Serializable {
    var id: String? = null
    var name: String? = null
    var isSelected: Boolean = false
}
