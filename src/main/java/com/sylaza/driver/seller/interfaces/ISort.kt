/*
 * Declares a nullable index string that each implementing item provides.
 */
package com.sylaza.driver.seller.interfaces

/**
 * Used:
 * 用来装饰侧滑索引条
 */

interface ISort {
    val indexStr: String?
}
