package com.sylaza.driver.seller.bean

import java.io.Serializable

/**
 * Each name's number equals its ordinal, S_0 at 0 through S_16 at 16. Java serialization stores
 * enum constants by name, so a rename breaks stored values.
 */
enum class OrderStatus : Serializable {
    /**订单已取消*/
    S_0_Cancel,

    /**等待用户付款*/
    S_1_WAIT_PAY,

    /**超过N小时 未支付 取消*/
    S_2_TIME_OUT,

    /**待经销商接单 WAIT_STORE*/
    S_3_WAIT_STORE,

    /**待服务 WAIT_SERVICE*/
    S_4_WAIT_SERVICE,

    /**服务中 SERVICING*/
    S_5_SERVICING,

    /**订单完成 待顾客确认*/
    S_6_ORDER_COMPLETE_WAIT_CONFIRM,

    /**待评价 用户确认加价项 CONFIRM*/
    S_7_USER_CONFIRM,
    /**管理员取消*/
    S_8_ADMIN_CANCEL,

    S_9_REFUNDING,

    S_10_REFUND,

    S_11_REFUND_REJECT,

    S_12_CHECKING,

    /**检查完成 待确认*/
    S_13_CHECK_COMPLETE,

    /**(待付款)不维修加价项*/
    S_14_WAIT_PAY_CHECKRESULT,

    /**(待付款)不维修加价项*/
    S_15_WAIT_PAY_CHECK_FEE,

    /**不维修加价项*/
    S_16_UserConfirmWithOutFeeItem
}
