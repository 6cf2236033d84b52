package com.sylaza.driver.seller.bean

fun OrderBean.getStrByState(): String {
    // With no else branch, every OrderStatus constant needs a label here, so adding a constant
    // stops this from compiling until it is mapped.
    return when (stateEnum) {
        OrderStatus.S_0_Cancel, OrderStatus.S_2_TIME_OUT, OrderStatus.S_8_ADMIN_CANCEL -> "已取消"
        OrderStatus.S_1_WAIT_PAY, OrderStatus.S_14_WAIT_PAY_CHECKRESULT -> "待付款"
        // 待付款，确认不维修
        OrderStatus.S_15_WAIT_PAY_CHECK_FEE -> "待付款，确认不维修"
        // 待接单
        OrderStatus.S_3_WAIT_STORE -> "待接单"
        // 待保养
        OrderStatus.S_4_WAIT_SERVICE -> when (orderType) {
            // Only orderType 1 and 2 get a label; any other value shows an empty string.
            1 -> "待保养"
            2 -> "待维修"
            else -> ""
        }
        //保养中...
        OrderStatus.S_5_SERVICING -> when (orderType) {
            1 -> "保养中..."
            2 -> "维修中..."
            else -> ""
        }
        //服务完成待确认
        OrderStatus.S_6_ORDER_COMPLETE_WAIT_CONFIRM -> "待确认"
        // The comment flag picks between the reviewed and awaiting-review labels.
        OrderStatus.S_7_USER_CONFIRM -> if (comment) "已评价" else "待评价"
        OrderStatus.S_9_REFUNDING -> "退款中..."
        OrderStatus.S_10_REFUND -> "已退款"
        OrderStatus.S_11_REFUND_REJECT -> "退款驳回"
        OrderStatus.S_12_CHECKING -> "检查中..."
        OrderStatus.S_13_CHECK_COMPLETE -> "检查结果待确认"
        // 已支付，确认不维修
        OrderStatus.S_16_UserConfirmWithOutFeeItem -> "已支付，确认不维修"
    }
}
