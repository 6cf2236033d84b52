package com.sylaza.base.recyclerview

/**
 * A list item that says whether it counts as content, i.e. whether it hides the empty footer.
 */
interface IRVCountIn {
    fun enableAddShowFooter(): Boolean = true
}
