package com.sylaza.interfaces

import java.io.Serializable

/**
 * One endpoint: the path appended to the host, and the class its data is parsed into.
 */
interface IApi : Serializable {
    fun getType(): String
    fun getDataModel(): Class<*>
}
