/*
 * A plain holder for an id, a title and a description text.
 */
package com.sylaza.driver.seller.bean

class DescriptionBean {
    var id : String? = null

    var desc : String? = null

    var title : String? = null
}
