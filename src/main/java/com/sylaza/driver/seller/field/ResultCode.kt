/*
 * Result codes returned from activities, numbered in the order they are declared.
 */
package com.sylaza.driver.seller.field

/**
 * Used:
 * 返回ActivityResult请求码
 */

enum class ResultCode : RequestResultCode {
    LOGIN_SUCCESS,
    FINISH_LAST_PAGE,
    REFRESH;

    /**
     * Each code is its ordinal plus one: LOGIN_SUCCESS is 1 and REFRESH is 3.
     */
    override val code: Int
        get() = ordinal + 1
}
