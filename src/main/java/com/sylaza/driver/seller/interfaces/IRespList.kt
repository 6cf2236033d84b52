/*
 * Lets a response hand back a list chosen by index, with index 0 as the default.
 */
package com.sylaza.driver.seller.interfaces

/**
 * Used:
 * 通用返回List内容
 */

interface IRespList {
    fun getList(index: Int = 0): List<*>?
}
