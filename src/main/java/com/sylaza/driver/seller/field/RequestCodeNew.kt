/*
 * Request codes for starting activities for a result, numbered in the order they are declared.
 */
package com.sylaza.driver.seller.field

/**
 * Used:
 * StartActivityForResult Req and ActivityResult Req

 * 用来：
 * 接受StartActivityForResult请求请求码
 * 和返回ActivityResult请求码
 */

enum class RequestCodeNew : RequestResultCode {
    ADD_ANSWER,
    EXCHANGE,
    START_LOGIN,
    EDIT_MY_CAR,
    WAIT_FISISH,
    SELECT_CAR,
    SELECT_Oil,
    SELECT_SINGLE,
    SELECT_DATE,
    SELECT_START_TIME,
    SELECT_END_TIME,
    SELECT_PICK_UP_DATE,
    SELECT_SEND_BACK_DATE,
    SELECT_MAP,
    RESERVATION,
    EDIT_PROFILE,
    FROM_ORDER,
    SELECT_PRODUCT,
    EDIT_PRODUCT,
    SELECT_REPAIR_RESULT_PHOTO,
    SELECT_NORMAL_RESULT_PHOTO;

    /**
     * Each code is its ordinal plus one, so ADD_ANSWER is 1 and SELECT_NORMAL_RESULT_PHOTO is 21;
     * inserting or reordering entries shifts every later code.
     */
    override val code: Int
        get() = ordinal + 1
}
