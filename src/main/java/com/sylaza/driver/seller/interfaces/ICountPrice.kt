/*
 * Declares a read-only integer price that implementing types expose.
 */
package com.sylaza.driver.seller.interfaces

/**
 * Used:
 * 计算价格
 */

interface ICountPrice {
    val price: Int
}
