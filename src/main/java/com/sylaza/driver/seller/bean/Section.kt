/*
 * Holds an optional, module-visible two-dimensional integer array that is null until assigned.
 */
package com.sylaza.driver.seller.bean

class Section {
    internal var datas: Array<IntArray>? = null
}
