/*
 * Lists coupon display fields as Auth keys; unlike CarAuth, the entries carry no binders.
 */
package com.sylaza.driver.seller.mvp.presenter.info

enum class CouponAuth : Auth {
    COUPON_NAME,//名称
    COUPON_AMOUNT,//金额
    COUPON_FEE_SHORT,
    COUPON_FEE_LONG,
    COUPON_POINT,
    COUPON_POINT_BG,
    COUPON_START_END_TIME//起结时间
}
