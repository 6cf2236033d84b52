/*
 * Holds one order as a list row, with stored fields filled from data and many getter-only
 * properties that work out display flags and labels from orderType, version, stateEnum and the
 * stored amounts each time they are read. The numeric state and the OrderStatus stateEnum are kept
 * in step by their setters through the enum ordinal, so either can be assigned first. Properties
 * with a declared initializer but a getter that never reads field always return the computed
 * value, and assigning to them has no visible effect. The getStrByState extension turns the
 * current status, orderType and comment flag into the label shown through stateStr.
 */
package com.sylaza.driver.seller.bean

import android.text.TextUtils
import com.sylaza.base.recyclerview.IRVCountIn
import com.sylaza.base.recyclerview.IViewHolderType
import com.sylaza.bean.IVHTypeBean
import com.sylaza.bean.ImageInfoBean
import com.sylaza.driver.seller.ui.viewholder.VHType
import java.io.Serializable

/**
 * Acts as a recycler row: getViewHolderType always picks VH_ORDER_LIST, and enableAddShowFooter
 * returns true, so lists of these rows may show a footer.
 */
class OrderBean : IViewHolderType, IRVCountIn, Serializable {
    override fun getViewHolderType(): IVHTypeBean? {
        return VHType.VH_ORDER_LIST
    }

    override fun enableAddShowFooter(): Boolean {
        return true
    }
    var id: String? = null//订单id
    /**
     * True only for orderType 1 in the completed-waiting, user-confirmed or confirmed-without-fee
     * states; the false initializer is never read.
     */
    var isShowCheckResult = false
        get() = orderType == 1 && (stateEnum == OrderStatus.S_6_ORDER_COMPLETE_WAIT_CONFIRM || stateEnum == OrderStatus.S_7_USER_CONFIRM || stateEnum == OrderStatus.S_16_UserConfirmWithOutFeeItem)

    /**
     * Summed again on every read from each repair item's totalPrice; a null or empty list gives
     * 0.0, and items of 120.0 and 80.5 give 200.5.
     */
    var totalRepairItemPrice = 0.0
        get() {
            var total = 0.0
            repairItems?.forEach {
                total += it.totalPrice
            }
            return total
        }
    var repairCount = 0
        get() = repairItems?.size ?: 0//维修项目个数

    var showCheckFee: Boolean = false
        get() = orderType == 2 && stateEnum == OrderStatus.S_12_CHECKING//检测订单，并且是在检测中显示检测费管理

    var pickUpCarService: PickUpServiceBean? = null //代驾提车项目

    /**
     * Writing stateEnum copies its ordinal into state; the inequality check ends the mutual
     * recursion, because state's setter then finds field equal to stateEnum.ordinal and stops.
     * E.g. assigning the constant with ordinal 5 sets state to 5 once.
     */
    var stateEnum: OrderStatus = OrderStatus.S_0_Cancel
        set(value) {
            field = value
            if (state != stateEnum.ordinal) {
                state = stateEnum.ordinal
            }
        }

    /**
     * Scans OrderStatus for the constant whose ordinal equals the new number and assigns it to
     * stateEnum. A number matching no ordinal, such as -1, leaves stateEnum unchanged while state
     * keeps the raw value. Reordering the enum constants changes which status a stored number maps
     * to.
     */
    var state: Int = 0
        set(value) {
            field = value
            if (field != stateEnum.ordinal) {
                for (item in OrderStatus.values()) {
                    if (item.ordinal == field) {
                        stateEnum = item
                    }
                }
            }
        }

    /**
     * Always produced by getStrByState, so any assigned text is discarded.
     */
    var stateStr: String? = null
        get() = getStrByState()

    var scene: String? = null
    var code: String? = null//订单code
    var time: String? = null
    var date: Long = 0//创建时间
    var cost: Number = 0//费用
    var store: StoreBean? = null//门店信息
    var plan: PlanBean? = null
    var version: Int? = null//订单版本
    var user: UserBean? = null//客户信息
    var car: CarBean? = null//车辆
    var chejia: String? = null//车架号
    /**
     * Null or empty stored text reads back as the placeholder "未填写", so this getter never returns
     * null.
     */
    var faultDesc: String? = null//故障描述
        get() {
            return if (TextUtils.isEmpty(field)) "未填写" else field
        }
    var faultImgs: ArrayList<ImageInfoBean>? = null//故障图片

    var comment: Boolean = false//是否有评论

    var repairTime: String? = null//订单预约维修时间

    var discountAmount = 0.00//优惠的金额码
    var discountAmount2 = 0.00//2.0的优惠金额（只有门店佣金2时有）
    /**
     * Built with Double.toString, so an amount of 5.0 reads "5.0", not "5".
     */
    var discountAmount2Str: String? = null
        get() = discountAmount2.toString()
    var discount: CouponBean? = null//使用的优惠券信息
    var amount = 0.00//实际应收取金额
    var costBySafe2 = 0.00 //门店佣金2时，监管账户支出
    var costByPlat2 = 0.00//门店佣金2时，平台账户支出
    var costByStore2 = 0.00//门店佣金2时，门店账户支出
    var costToStore2 = 0.00//门店佣金2时，转给门店的金额
    var costByUser2 = 0.00//门店佣金2时，用户支出金额
    var costBySafe = 0.00//监管账户支出
    var costByPlat = 0.00//平台账户支出
    var costByStore = 0.00//门店支出
    var costToStore = 0.00//转给门店的金额
    var costByUser = 0.00//用户支付金额，费用减去抵扣后的

    var payState: Int = 0 //支付状态

    /**
     * Version-2 repair orders show payment info while servicing, checking or waiting for payment.
     * In the completed, confirmed or check-complete states they show it only when costByUser2 is
     * above zero. Inspection orders show it in a fixed list of eight states whatever their
     * version. Every other combination returns false, including a null version on a repair order.
     */
    var showPayInfo: Boolean = false
        get() {
            //2.0普通订单
            if (version == 2 && orderType == 1) {
                return (stateEnum == OrderStatus.S_5_SERVICING //待维修
                        || (costByUser2 > 0 && (stateEnum == OrderStatus.S_6_ORDER_COMPLETE_WAIT_CONFIRM || stateEnum == OrderStatus.S_7_USER_CONFIRM
                        || stateEnum == OrderStatus.S_13_CHECK_COMPLETE)) //额外费用
                        || stateEnum == OrderStatus.S_14_WAIT_PAY_CHECKRESULT
                        || stateEnum == OrderStatus.S_15_WAIT_PAY_CHECK_FEE || stateEnum == OrderStatus.S_12_CHECKING || stateEnum == OrderStatus.S_16_UserConfirmWithOutFeeItem)
            } else if (orderType == 2) {//检测订单
                return stateEnum == OrderStatus.S_5_SERVICING                                                   //待检测
                        || stateEnum == OrderStatus.S_12_CHECKING                                               //检测中
                        || stateEnum == OrderStatus.S_13_CHECK_COMPLETE                                         //检测完成（未生成报告）
                        || stateEnum == OrderStatus.S_14_WAIT_PAY_CHECKRESULT                                   //检测完待支付
                        || stateEnum == OrderStatus.S_15_WAIT_PAY_CHECK_FEE                                     //待支付检测费
                        || stateEnum == OrderStatus.S_16_UserConfirmWithOutFeeItem                              //用户确认无费用检测完成
                        || stateEnum == OrderStatus.S_6_ORDER_COMPLETE_WAIT_CONFIRM                             //订单完成
                        || stateEnum == OrderStatus.S_7_USER_CONFIRM            //用户确认无费
            } else {
                return false
            }
        }

    var showNormalPaiInfo: Boolean = false //显示普通优惠券信息
        get() = orderType == 1 && (
                stateEnum == OrderStatus.S_0_Cancel     //已取消
                        || stateEnum == OrderStatus.S_3_WAIT_STORE        //待到店
                        || stateEnum == OrderStatus.S_4_WAIT_SERVICE      //待维修
                        || stateEnum == OrderStatus.S_5_SERVICING      //待维修
                        || stateEnum == OrderStatus.S_6_ORDER_COMPLETE_WAIT_CONFIRM //维修完成，待用户确认
                        || stateEnum == OrderStatus.S_7_USER_CONFIRM           //用户确认无费用
                        || stateEnum == OrderStatus.S_10_REFUND
                )

    /**
     * With a null or empty repairItems the section stays hidden before any state is checked.
     * Repair and inspection orders then each have their own state list; only the inspection list
     * includes S_16, and any other orderType gives false.
     */
    var showProductsLayout: Boolean = false
        get() {
            if(repairItems == null || repairItems!!.size <= 0)return false
            return if(orderType==1)stateEnum == OrderStatus.S_5_SERVICING         //待维修
                    || stateEnum == OrderStatus.S_6_ORDER_COMPLETE_WAIT_CONFIRM    //维修完成，待用户确认
                    || stateEnum == OrderStatus.S_7_USER_CONFIRM                    //用户确认无费用
                    || stateEnum == OrderStatus.S_13_CHECK_COMPLETE                //检测完成（未生成报告）
                    || stateEnum == OrderStatus.S_14_WAIT_PAY_CHECKRESULT                                  //检测完（报告已发送，未支付维修费）
                    else orderType==2&&(stateEnum == OrderStatus.S_13_CHECK_COMPLETE                //检测完成（未生成报告）
                    || stateEnum == OrderStatus.S_14_WAIT_PAY_CHECKRESULT                                  //检测完（报告已发送，未支付维修费）
                    ||stateEnum == OrderStatus.S_5_SERVICING         //待维修
                    || stateEnum == OrderStatus.S_6_ORDER_COMPLETE_WAIT_CONFIRM    //维修完成，待用户确认
                    || stateEnum == OrderStatus.S_7_USER_CONFIRM
                    || stateEnum == OrderStatus.S_16_UserConfirmWithOutFeeItem                              //用户确认无费用
                    )
        }


    /**
     * Depends on state alone, so it applies to every orderType, and only in S_3_WAIT_STORE.
     */
    var showEditOrderTimeTap: Boolean = false
        get() = stateEnum == OrderStatus.S_3_WAIT_STORE    //待到店

    var totalPrice2: String = "0.0"


    var showOldInnerService: Boolean = false //显示老的内部服务
        get() = orderType == 1 && (stateEnum == OrderStatus.S_5_SERVICING)//待维修

    var showOilInfo: Boolean = false //显示机油信息
        get() = orderType == 1 && (stateEnum == OrderStatus.S_12_CHECKING //检测中
                || stateEnum == OrderStatus.S_13_CHECK_COMPLETE                //生成检测报告前
                || stateEnum == OrderStatus.S_14_WAIT_PAY_CHECKRESULT                //检测完待支付维修费用


                )


    var showInnerService: Boolean = false//内部服务、用户确认无费用那里的内部服务
        get() = orderType == 1 && (stateEnum == OrderStatus.S_0_Cancel
                || stateEnum == OrderStatus.S_3_WAIT_STORE            //待到店
                || stateEnum == OrderStatus.S_4_WAIT_SERVICE      //待维修
                || stateEnum == OrderStatus.S_5_SERVICING      //待维修
                || stateEnum == OrderStatus.S_6_ORDER_COMPLETE_WAIT_CONFIRM    //维修完成，待用户确认
                || stateEnum == OrderStatus.S_7_USER_CONFIRM           //用户确认无费用
                || stateEnum == OrderStatus.S_10_REFUND
                || stateEnum == OrderStatus.S_12_CHECKING
                || stateEnum == OrderStatus.S_16_UserConfirmWithOutFeeItem)
    /**
     * Most state-based flags test this first, so values other than 1 or 2 switch those flags off;
     * showEditOrderTimeTap, showRepairResult and the image, text and distance flags ignore it.
     */
    var orderType: Int = 1// 1维修订单 2是检测订单
    var innerServiceNames: List<String>? = null//维护

    /**
     * True only when faultImgs holds at least one image; null and empty lists both give false.
     */
    var showfaultImgs: Boolean = false //是否显示故障图片
        get() = faultImgs != null && faultImgs!!.size > 0

    var showCheckDesc: Boolean = false //是否显示检测结果
        get() = !TextUtils.isEmpty(checkDesc)


    var checkDesc: String? = null                //检测结果

    //项目
    var repairItems: ArrayList<RepairItem>? = null

    var checkFee: Double = 0.0

    var pickUpServicePrice = 0.00

    var showRepairResult: Boolean = false
        get() = stateEnum == OrderStatus.S_6_ORDER_COMPLETE_WAIT_CONFIRM
                || stateEnum == OrderStatus.S_7_USER_CONFIRM


    /**
     * Limits editing to orderType 1 or 2 while the order is in S_12_CHECKING.
     */
    var showCheckResultEdit: Boolean = false
        get() = (orderType == 2 || orderType == 1) && stateEnum == OrderStatus.S_12_CHECKING

    /**
     * Uses the placeholder for null or empty chejia, so the !! runs only on a non-empty value.
     */
    var showChejia: String = ""
        get() = if (TextUtils.isEmpty(chejia)) {
            "未填写"
        } else {
            chejia!!
        }

    /**
     * Adds the "公里" unit on read, so a stored "1200" reads "1200公里"; null or empty reads as "".
     */
    var weixiuTravel: String? = null
        get() = if (TextUtils.isEmpty(field)) {
            ""
        } else {
            "$field" + "公里"
        }

    /**
     * Goes through weixiuTravel's getter, which returns "" for missing input, so this is true only
     * when a distance was stored.
     */
    var showweixiuTravel: Boolean = false
        get() {
            return if (TextUtils.isEmpty(weixiuTravel)) {
                false
            } else {
                true
            }
        }

    /**
     * Built on repairCount, so it is true for repair orders with at least one repair item.
     */
    var isSecendOrder: Boolean = false //是否显示二次维修字样
        get() = orderType == 1 && repairCount > 0


}


/**
 * Used as an expression over the enum subject, so the compiler requires every OrderStatus constant
 * to be handled; adding a constant means adding a branch here.
 */
fun OrderBean.getStrByState(): String {
    return when (stateEnum) {
        OrderStatus.S_0_Cancel, OrderStatus.S_2_TIME_OUT, OrderStatus.S_8_ADMIN_CANCEL -> "已取消"
        OrderStatus.S_1_WAIT_PAY, OrderStatus.S_14_WAIT_PAY_CHECKRESULT -> "待付款"
        // 待付款，确认不维修
        OrderStatus.S_15_WAIT_PAY_CHECK_FEE -> "待付款，确认不维修"
        // 待接单
        OrderStatus.S_3_WAIT_STORE -> "待接单"
        // 待保养
        OrderStatus.S_4_WAIT_SERVICE -> when (orderType) {
            // States 4 and 5 choose their label by orderType: 1 gives the maintenance wording, 2
            // the repair wording, and anything else an empty label.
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
        // After the user confirms, the label depends on the comment flag: "已评价" when it is true,
        // "待评价" otherwise.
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
