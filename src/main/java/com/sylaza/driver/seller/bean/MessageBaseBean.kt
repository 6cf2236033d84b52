/*
 * An open base class that returns its own id and date through getCId and getCDate.
 */
package com.sylaza.driver.seller.bean

open class MessageBaseBean : CommonBaseBean() {
     var id : String? = null

     var date = 0L

    override fun getCId(): String? = id

    /**
     * With the 0L default, this returns "0".
     */
    override fun getCDate(): String = date.toString()
}
