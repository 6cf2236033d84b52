package com.sylaza.driver.seller.field

/**
 * Used:
 * StartActivityForResult Req
 * ActivityResult Req
 *
 * 用来：
 * StartActivityForResult请求
 * ActivityResult请求
 */

interface RequestResultCode {
    /**
     * Implemented by both enums, each deriving it from ordinal plus one.
     */
    val code: Int
}
