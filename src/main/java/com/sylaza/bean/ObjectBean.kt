package com.sylaza.bean

import java.io.Serializable

/**
 * Base of the named beans (stores, categories).
 */
open class ObjectBean : Serializable {
    var name: String? = null
}
