/*
 * Lists user profile fields as Auth keys; the constants carry no binder or data.
 */
package com.sylaza.driver.seller.mvp.presenter.info

enum class UserAuth : Auth {
    USER_ICON, USER_NICK,
    USER_ACCOUNT, USER_LABEL,
    USER_DESC, SEX, USER_PHONE,
    WECHAT, INDUSTRY, ADDRESS,IDENTIFY
}
