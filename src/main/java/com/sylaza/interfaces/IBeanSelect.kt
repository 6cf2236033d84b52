package com.sylaza.interfaces

/**
 * A bean that a list row can select.
 */
interface IBeanSelect {
    var select: Boolean
}
