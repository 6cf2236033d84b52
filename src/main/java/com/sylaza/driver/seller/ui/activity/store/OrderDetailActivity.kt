/*
 * Shows one order to the store, lets staff move it through its states, and records what was
 * serviced. onCreate reads the order id from the extras and refreshData fetches the order. setData
 * then binds it, moves layout sections by order type and state, rebuilds the service views
 * (InnerServicesView holding OilView and ProductView rows) and sets the bottom buttons through
 * setBottom. Each button tap passes the button's label to onButtomClick, which accepts, scans,
 * completes or finishes the check. Completion uploads photos through photoP, whose callback calls
 * onUpdateSuccess to post the service edit and reload. Fields such as edit, photoP, photoLayout
 * and oilEditText are filled while the views are built, so setData must run before any completion
 * path.
 */
package com.sylaza.driver.seller.ui.activity.store

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.sylaza.base.CommonResp
import com.sylaza.bean.ImageInfoBean
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.base.TitleBaseActivity
import com.sylaza.driver.seller.bean.CommonListBean
import com.sylaza.driver.seller.bean.ImageBean
import com.sylaza.driver.seller.bean.InnerServicesBean
import com.sylaza.driver.seller.bean.OrderBean
import com.sylaza.driver.seller.bean.OrderStatus
import com.sylaza.driver.seller.bean.PlanProductBean
import com.sylaza.driver.seller.common.panel.PanelInfo
import com.sylaza.driver.seller.common.panel.PanelManager
import com.sylaza.driver.seller.databinding.ActivityOrderDetailBinding
import com.sylaza.driver.seller.event.UpdateHome
import com.sylaza.driver.seller.field.RequestCodeNew
import com.sylaza.driver.seller.mvp.presenter.PhotoP
import com.sylaza.driver.seller.mvp.presenter.info.OilAuth
import com.sylaza.driver.seller.mvp.presenter.info.OilInfoP
import com.sylaza.driver.seller.mvp.presenter.info.OrderAuth
import com.sylaza.driver.seller.mvp.presenter.info.OrderInfoP
import com.sylaza.driver.seller.net.CommonRequest
import com.sylaza.driver.seller.net.RequestApiInfo
import com.sylaza.driver.seller.net.resp.OrderResp
import com.sylaza.driver.seller.ui.activity.base.startCommonList
import com.sylaza.driver.seller.ui.viewholder.VHType
import com.sylaza.driver.seller.ui.views.AllItemSelectorController
import com.sylaza.driver.seller.ui.views.AllSelectCallback
import com.sylaza.driver.seller.ui.views.ItemSelectCallback
import com.sylaza.driver.seller.utils.DialogUtil
import com.sylaza.driver.seller.utils.contactHelper
import com.sylaza.driver.seller.utils.getID
import com.sylaza.driver.seller.utils.loadAutoFitImage
import com.sylaza.driver.seller.utils.putBean
import com.sylaza.driver.seller.utils.putBoolean
import com.sylaza.driver.seller.utils.putID
import com.sylaza.ninePhotoLayout.BGASortableNinePhotoLayout
import com.sylaza.util.BusProvider
import com.sylaza.util.ImageUtils
import com.sylaza.util.bringToIndex
import com.sylaza.util.call
import com.sylaza.util.createView
import com.sylaza.util.dpToPx
import com.sylaza.util.getColorById
import com.sylaza.util.gone
import com.sylaza.util.putStr
import com.sylaza.util.setText
import com.sylaza.util.toStringWithOut0
import com.sylaza.util.toast
import com.sylaza.util.visible
import com.lzy.imagepicker.ImagePicker
import com.lzy.imagepicker.bean.ImageItem
import com.orhanobut.dialogplus.DialogPlus
import kotlinx.android.synthetic.main.activity_order_detail.*

/**
 * 门店订单确认详情-确认
 */
class OrderDetailActivity : TitleBaseActivity() {

    // Inflated in onCreate; setData assigns the order to it, and the oil branch also assigns
    // planOil.
    lateinit var databinding: ActivityOrderDetailBinding

    // Order id from the extras, sent as "id" by refreshData; it stays null when the intent has no
    // extras, and then no load starts.
    var id: String? = null
    // Last order passed to setData, null until the first response; several click paths use order!!
    // and so assume a load has finished.
    var order: OrderBean? = null
    // Filled by InnerServicesView when it adds a photo grid; if several services add one, the one
    // built last is kept. onClickComplete requires it for orderType 1 and loadImages fills it.
    var photoLayout: BGASortableNinePhotoLayout? = null
    // Built with every OrderAuth value, bound to this activity in onCreate and given each loaded
    // order in setData.
    val infoP = OrderInfoP(*OrderAuth.values())
    // Set from the "BOOLEAN" extra; the completion check then runs once the order has loaded.
    var isShowDialog = false
    // False after onResume and true after onPause.
    var hide: Boolean = false
    // OrderStateHandler receives this activity; onCreate posts message 0 to it with a 5000 ms
    // delay.
    var handler: Handler = OrderStateHandler(this)
    override fun onResume() {
        super.onResume()
        hide = false
    }

    override fun onPause() {
        super.onPause()
        hide = true
    }

    override fun getPanelInfo(): PanelInfo {
        return PanelInfo.ID_ORDER_DETAIL
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated with no parent and then set as the content view, so the
        // synthetic view references used below resolve against this layout.
        databinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.activity_order_detail, null, false)
        setContentView(databinding.root)
        setHeaderTitle("订单详情")
        infoP.bindView(this@OrderDetailActivity)
        // infoP is bound above this check, so it is ready before the first setData.
        if (null != intent.extras) {
            id = intent.extras.getID()
            refreshData()
            // The "BOOLEAN" extra asks for the completion check to run after the first load.
            isShowDialog = intent.extras.getBoolean("BOOLEAN")
        }

        // Dials the user's account string, and does nothing while the order, user or account is
        // null.
        call_layout.setOnClickListener() {
            order?.user?.account?.let { call(it, this@OrderDetailActivity) }
        }

        // The three buttons pass their current label rather than an action code, so each label
        // assigned in setBottom must match a branch string in onButtomClick.
        button1.setOnClickListener {
            onButtomClick(button1.text.toString())
        }

        button2.setOnClickListener {
            onButtomClick(button2.text.toString())
        }

        button3.setOnClickListener {
            onButtomClick(button3.text.toString())
        }

        // Uses request code 100, which onActivityResult answers with a reload; nothing opens
        // before an order has loaded.
        repair_projects_layout.setOnClickListener {
            order?.let {
                PanelManager.getInstance().switchPanelForResult(PanelInfo.ID_REPAIR_PROJECT_LIST, 100, Bundle().putID(it.id))
            }
        }

        // The visibility of inner_line decides the direction: when it is visible, the section is
        // hidden and the up arrow is shown; otherwise it is shown with the down arrow.
        shrink.setOnClickListener {
            if (inner_line.visibility == View.VISIBLE) {
                shrink_iv.setImageResource(R.drawable.icon_arrow_up_gray_32)
                inner_line.gone()
                inner_services_layout_check.gone()
            } else {
                shrink_iv.setImageResource(R.drawable.icon_arrow_down)
                inner_line.visible()
                inner_services_layout_check.visible()

            }
        }
        handler.sendEmptyMessageDelayed(0, 5000)
    }

    // An open confirm dialog is closed first and the key is consumed by returning true; only with
    // no dialog showing does the base handling run.
    override fun onClickBackKey(): Boolean {
        dialog?.let {
            if (it.isShowing) {
                it.dismiss()
                return true
            }
        }
        return super.onClickBackKey()
    }

    // Posts ORDER_DETAIL with the current id; later reloads after uploads, scans and repair edits
    // also come through here.
    fun refreshData(showLoading: Boolean = true) {
        object : CommonRequest<OrderResp>(
                this@OrderDetailActivity,
                RequestApiInfo.ORDER_DETAIL,
                HashMap<String, String>().apply {
                    putStr("id", id)
                },
                showLoading
        ) {
            override fun onSuccess(result: OrderResp?) {
                // result?.order!! throws when the response or its order is null, so setData only
                // ever sees a loaded order.
                setData(result?.order!!)
                if (isShowDialog) {
                    // The flag is cleared before the check runs, so the reload that follows a
                    // successful upload does not start completion again.
                    isShowDialog = false
                    onClickComplete()
                }
            }
        }
    }

    // Reset to false on every setData and set to true only in S_5_SERVICING; InnerServicesView
    // reads it to make the photo grid and description editable.
    var edit = false
    var photoP: PhotoP? = null
    var oilEditText: EditText? = null
    // Holds descriptions typed into ProductView rows, saved when a row is detached and restored by
    // product id when a new row binds the same product, so text survives the removeAllViews in
    // setData.
    var tempProducts = arrayListOf<PlanProductBean>()
    // Holds the last confirm dialog so the back key can close it.
    var dialog: DialogPlus? = null

    // Posts EDIT_ORDER with the id and new state; order.id!! throws before sending when the id is
    // null.
    private fun changeOrderState(order: OrderBean, newState: Int) {
        object : CommonRequest<CommonResp>(
                this@OrderDetailActivity,
                RequestApiInfo.EDIT_ORDER,
                HashMap<String, String>().apply {
                    this["id"] = order.id!!
                    this["state"] = newState.toString()
                }
        ) {
            override fun onSuccess(result: CommonResp?) {
                // Only the move to state 4 posts UpdateHome on the bus.
                if (newState == 4) {
                    BusProvider.post(UpdateHome())
                }
                // On success, the local order is updated and rebound rather than fetched again, so
                // any other server-side changes are not picked up here.
                order.state = newState
                setData(order)
            }
        }
    }

    // Can be called twice with the same OrderBean (changeOrderState does so), and the plan rewrite
    // below is stable: the first call moves the paid type-2 products, and the second finds nothing
    // left to move.
    fun setData(order: OrderBean) {
        this.order = order
        databinding.order = order
        edit = false
        // Type 2 orders get fault images, may place the second payment section, and get a PhotoP
        // while servicing.
        if (order.orderType == 2) {
            if (null != order.faultImgs && order.showfaultImgs) {
                loadAutoFitImage(fault_auto_fit, order.faultImgs!!)
            }
            // In these six states, second_pay_info_layout is moved to index 4 of root_view.
            if (order.stateEnum == OrderStatus.S_5_SERVICING ||
                    order.stateEnum == OrderStatus.S_6_ORDER_COMPLETE_WAIT_CONFIRM ||
                    order.stateEnum == OrderStatus.S_7_USER_CONFIRM ||
                    order.stateEnum == OrderStatus.S_14_WAIT_PAY_CHECKRESULT ||
                    order.stateEnum == OrderStatus.S_15_WAIT_PAY_CHECK_FEE ||
                    order.stateEnum == OrderStatus.S_16_UserConfirmWithOutFeeItem
            ) {
                root_view.bringToIndex(second_pay_info_layout, 4)
            }
            if (order.stateEnum == OrderStatus.S_5_SERVICING) {
                edit = true
                // Each upload success is sent to the activity's onUpdateSuccess with the uploaded
                // images; InnerServicesView may later replace this instance for services that
                // carry oils.
                photoP = object : PhotoP(activity, PhotoP.PhotoType.ADD_PURCHASE) {
                    override fun onUpdateSuccess() {
                        super.onUpdateSuccess()
                        onUpdateSuccess(updatedImages)
                    }
                }
            }
        } else if (order.orderType == 1) {
            if (order.stateEnum == OrderStatus.S_5_SERVICING) {
                edit = true
                // A null version is treated like versions 1 and 2, and the old plan section is
                // moved to index 13.
                if (order.version == null || order.version == 1 || order.version == 2) {
                    root_view.bringToIndex(old_plan_info_layout, 13)
                }
            }
            // In these seven states, plan_info_layout is moved to index 10; in every other state
            // it goes to index 5.
            if (order.stateEnum == OrderStatus.S_0_Cancel ||
                    order.stateEnum == OrderStatus.S_3_WAIT_STORE ||
                    order.stateEnum == OrderStatus.S_4_WAIT_SERVICE ||
                    order.stateEnum == OrderStatus.S_5_SERVICING ||
                    order.stateEnum == OrderStatus.S_6_ORDER_COMPLETE_WAIT_CONFIRM ||
                    order.stateEnum == OrderStatus.S_7_USER_CONFIRM ||
                    order.stateEnum == OrderStatus.S_10_REFUND) {
                root_view.bringToIndex(plan_info_layout, 10)
            } else {
                root_view.bringToIndex(plan_info_layout, 5)
            }
            // Each service with an oils list overwrites planOil, so the last such service wins.
            // For example, with services A(oils=[x]), B(null) and C(oils=[y,z]), planOil becomes
            // y.
            if (order.showOilInfo) {
                order.plan?.let { plan ->
                    if (plan.innerServices != null) {
                        for (service in plan.innerServices!!) {
                            if (service.oils != null) {
                                // get(0) throws when a service has an empty, non-null oils list.
                                databinding.planOil = service.oils!!.get(0)
                            }
                        }
                    }
                }
            }
        }
        // The presenter and the bottom buttons are refreshed before the service views are rebuilt.
        infoP.setData(order)
        setBottom(order)
        // With a pick-up service, the date row switches to the pick-up label and time and the
        // address row is shown; otherwise the booking time is shown and the address row is hidden.
        if (order.pickUpCarService != null) {
            //           展示上门取车信息
            pick_up_location_layout.visible()
            date_time_tv.text = "上门取车时间"
            order_service_date_tv.text = order.pickUpCarService!!.pickupTime
            pick_up_location_tv.text = order.pickUpCarService!!.loc?.address
        } else {
            pick_up_location_layout.gone()
            date_time_tv.text = "预约时间"
            order_service_date_tv.text = order.time
        }
        //用户信息
        contact_name_tv.text = order.user?.nick
        contact_phone_tv.text = order.user?.account
        car_name_tv.text = "${order.car?.name} ${order.car?.listedYear}款"

        //设置优惠券
        if (null != order.discount) {
            // The coupon row shows only when discount is non-null; the amount comes from
            // discountAmount, formatted by toStringWithOut0.
            coupon_layout.visible()
            coupon_amount_tv.text = "¥" + order.discountAmount.toStringWithOut0()
        } else {
            coupon_layout.gone()
        }


        //设置配件列表
        val products: ArrayList<PlanProductBean> = arrayListOf()
        // Paid type-2 services are removed from the plan and their products are gathered into
        // products, which the rebuild loop then appends to one remaining service.
        order.plan?.let { plan ->
            //过滤所有的下单获取的配件(还原成下单的方式)
            plan.innerServices?.let {
                // 遍历副本，以便在循环中从原列表移除
                for (item in ArrayList(it)) {
                    // For example, with services [oil, paid type 2 with products p1 and p2, wash],
                    // the list becomes [oil, wash] and products holds p1 and p2.
                    if (item.pay && item.type == 2) {
                        //将item里面的products加入到products中末尾
                        item.products?.forEach { products.add(it) }
                        // This removes from the same list that is copied above, so the loop below
                        // iterates the shortened list.
                        order.plan?.innerServices!!.remove(item)
                    }
                }
            }
        }
        //先把所有的view都清除掉
        inner_services_layout.removeAllViews()
        // Both containers are emptied first so that calling setData again does not duplicate
        // views; the detach this causes is what stores ProductView text into tempProducts.
        old_inner_services_layout.removeAllViews()
        // When check results are shown, that section starts collapsed with the up arrow on every
        // bind, whatever the user last toggled.
        if (order.isShowCheckResult) {
            shrink_iv.setImageResource(R.drawable.icon_arrow_up_gray_32)
            inner_services_layout_check.gone()
            inner_services_layout_check.removeAllViews()

        }
        order.plan?.innerServices?.let {
            // Numbering is 1-based, because index is incremented before it is used; the first
            // service is labelled 1.
            var index = 0
            var replaceServiceBoo = false//做一个标示，只需要换一次就行了
            for (serviceItem in it) {
                index++
                if (serviceItem.pay && serviceItem.type == 2) {
                    continue
                } else {//type不为2的随便填充
                    // Only the first service reaching this point receives the gathered products,
                    // appended to its oils list, and it adds nothing when that service's oils is
                    // null.
                    if (!replaceServiceBoo) {
                        //将订单加的配件放在第一个保养项目上面
                        products.forEach { product ->
                            serviceItem.oils?.add(product)
                        }
                        replaceServiceBoo = true
                    }
                }
                // The state selects which services appear and the editType of their views: 0 shows
                // them, 1 makes them editable and checked, 2 makes them read-only and checked.
                when (order.stateEnum) {
                    //取消和售后退款
                    OrderStatus.S_0_Cancel,
                    OrderStatus.S_10_REFUND -> {
                        if (order.orderType == 1) {
                            // Cancelled and refunded orders list every service, but only for
                            // orderType 1.
                            inner_services_layout.addView(InnerServicesView(this, 0).setData(index, serviceItem) { })
                        }
                    }
                    //未接单和未核销
                    OrderStatus.S_3_WAIT_STORE, OrderStatus.S_4_WAIT_SERVICE -> {
                        if (order.orderType == 1) {
                            inner_services_layout.addView(InnerServicesView(this, 0).setData(index, serviceItem) { })
                        }
                    }
                    //开始检测（检测中）
                    OrderStatus.S_12_CHECKING -> {
                        // serviceItem.name!! throws for a nameless service; only check services
                        // are listed while checking, and select-all is turned on when the name
                        // contains the given substring.
                        if (serviceItem.name!!.isCheckService()) {
                            inner_services_layout.addView(InnerServicesView(this, 1, serviceItem.name!!.contains("项检查")).setData(index, serviceItem) { })
                        }
                    }
                    //已服务(服务中)
                    OrderStatus.S_5_SERVICING -> {
                        // While servicing, non-check services go to the editable list; check
                        // services go to the old list only when showOldInnerService is set, and
                        // those rows are what getOldSelectedProduct later reads.
                        if (!serviceItem.name!!.isCheckService()) {//其他保养项目
                            inner_services_layout.addView(InnerServicesView(this, 1).setData(index, serviceItem) { })
                        }
                        if (order.showOldInnerService) {
                            if (serviceItem.name!!.isCheckService()) {
                                old_inner_services_layout.addView(InnerServicesView(this, 1, serviceItem.name!!.contains("项检查")).setData(index, serviceItem) { })
                            }
                        }
                    }
                    //服务完成（待结算）和确认完成（待评价）
                    OrderStatus.S_6_ORDER_COMPLETE_WAIT_CONFIRM,
                    OrderStatus.S_7_USER_CONFIRM -> {
                        if (!serviceItem.name!!.isCheckService()) {
                            inner_services_layout.addView(InnerServicesView(this, 2).setData(index, serviceItem) { })
                        }

                    }
                    else -> {
                    }
                }
                // This runs for every state, so the collapsible check section lists read-only
                // check services whenever isShowCheckResult is set.
                if (order.isShowCheckResult && serviceItem.name!!.isCheckService()) {
                    inner_services_layout_check.addView(InnerServicesView(this, 2).setData(index, serviceItem) { })
                }
            }
        }

        // Placement of repair_products_layout: index 8 in S_13, index 5 for type 2 or for type 1
        // outside the three servicing and confirm states (unless checking), and index 12
        // otherwise. For example, type 1 in S_3 goes to 5, and type 2 in S_12 goes to 12.
        if (order.showProductsLayout) {
            check_results_view.setData(order, edit, photoP)
            if (order.stateEnum == OrderStatus.S_13_CHECK_COMPLETE) {
                root_view.bringToIndex(repair_products_layout, 8)
            } else if (((order.orderType == 1 && (order.stateEnum != OrderStatus.S_5_SERVICING && order.stateEnum != OrderStatus.S_7_USER_CONFIRM && order.stateEnum != OrderStatus.S_6_ORDER_COMPLETE_WAIT_CONFIRM)) || order.orderType == 2)
                    && order.stateEnum != OrderStatus.S_12_CHECKING) {
                root_view.bringToIndex(repair_products_layout, 5)
            } else {
                root_view.bringToIndex(repair_products_layout, 12)
            }
            // May set an empty tag when no case in getRepairResultTagText matches.
            repair_result_tag_tv.text = getRepairResultTagText(order)
        } else {
            check_results_view.clear()
        }

    }

    private fun String.isCheckService(): Boolean {
        // True for any name except the three listed maintenance names; a null name cannot reach
        // this, because callers use name!!.
        return this != "机油" && this != "滤芯" && this != "全车清洗"
    }

    //维修结果标签
    private fun getRepairResultTagText(order: OrderBean): String {
        // Stays empty when no branch matches; for example, type 2 in S_15 gets an empty tag even
        // though setData places the second payment section for that state.
        var repairResultTag = ""
        if (order.orderType == 2) {
            if (order.stateEnum == OrderStatus.S_5_SERVICING ||
                    order.stateEnum == OrderStatus.S_6_ORDER_COMPLETE_WAIT_CONFIRM ||
                    order.stateEnum == OrderStatus.S_7_USER_CONFIRM ||
                    order.stateEnum == OrderStatus.S_14_WAIT_PAY_CHECKRESULT ||
                    order.stateEnum == OrderStatus.S_16_UserConfirmWithOutFeeItem
            ) {
                repairResultTag = "已选项目"
            } else if (order.stateEnum == OrderStatus.S_13_CHECK_COMPLETE) {
                repairResultTag = "检测结果及维修建议"
            }
        } else if (order.orderType == 1) {
            if (order.stateEnum == OrderStatus.S_13_CHECK_COMPLETE) {
                repairResultTag = "推荐更换配件"
            } else if (order.stateEnum == OrderStatus.S_5_SERVICING ||
                    order.stateEnum == OrderStatus.S_6_ORDER_COMPLETE_WAIT_CONFIRM ||
                    order.stateEnum == OrderStatus.S_7_USER_CONFIRM ||
                    order.stateEnum == OrderStatus.S_14_WAIT_PAY_CHECKRESULT
            ) {
                repairResultTag = "已选项目"
            }
        }
        return repairResultTag
    }

    // Every call resets the third button to the blue background and white text, so the reviewed
    // style from state 7 does not carry over to a later state.
    private fun setBottom(order: OrderBean) {
        button1.text = "联系客服"
        if (order.orderType == 1) {
            button2.text = "保养记录"
        } else {
            button2.text = ""
        }
        // The numeric state, not stateEnum, picks the label; states without a case leave the third
        // button empty.
        button3.background = resources.getDrawable(R.drawable.bg_blue)
        button3.setTextColor(getColorById(this, R.color.white))
        when (order.state) {
            3 -> button3.text = "接单"
            4 -> button3.text = "核销"
            5 -> button3.text = "确认完成"
            7 -> {
                if (order.comment) {
                    button3.background = resources.getDrawable(R.drawable.bg_black_circle_left_right)
                    button3.setTextColor(getColorById(this, R.color.black_text))
                    button3.text = "查看评价"
                } else {
                    button3.text = ""
                }
            }
            12 -> button3.text = "检测完成"
            else -> {
                button3.text = ""
            }
        }

        // A button is shown only when it has a label; button1 always has one, and button2 has one
        // only for orderType 1.
        if (button1.text.toString().isNotEmpty()) {
            button1.visible()
        } else {
            button1.gone()
        }
        if (button2.text.toString().isNotEmpty()) {
            button2.visible()
        } else {
            button2.gone()
        }
        if (button3.text.toString().isNotEmpty()) {
            button3.visible()
            button3.setPadding(0, dpToPx(8), 0, dpToPx(8))
        } else {
            button3.gone()
        }
    }

    // Labels that no branch matches do nothing.
    fun onButtomClick(text: String) {
        when (text) {
            "联系客服" -> {
                contactHelper(this)
            }
            "保养记录" -> {
                // Opens the record list for the order's user with type "1"; a null user id is
                // passed through to putStr as it is.
                startCommonList(CommonListBean("保养记录", null, RequestApiInfo.LOG_LIST,
                        VHType.VH_LOG).apply {
                    this.map = HashMap<String, String>().apply {
                        putStr("type", "1")
                        putStr("id", order?.user?.id)
                    }
                })
            }
            "查看评价" -> {
                PanelManager.getInstance().switchPanel(PanelInfo.ID_ORDER_COMMENT_DETAIL, Bundle().apply {
                    putBean(order)
                    putID(order?.id)
                    this.putString("searchUserId", order?.user?.id)

                })
            }
            "接单" -> {
                // The dialog is dismissed whether or not the user confirms; only confirming moves
                // the order to state 4.
                dialog = DialogUtil.showOKDialog(this@OrderDetailActivity, "提示", "您确定接受此订单吗？", object : DialogUtil.DialogOnclick {
                    override fun click(dialog: DialogPlus?, result: Boolean) {
                        if (result) {
                            changeOrderState(order!!, 4)
                        }
                        dialog?.dismiss()
                    }
                })
            }
            "核销" -> {
                // The scan result comes back with the FROM_ORDER code, and the order is reloaded
                // only if the returned id equals this order's id.
                PanelManager.getInstance().switchPanelForResult(PanelInfo.ID_QR_CODE_SCAN, RequestCodeNew.FROM_ORDER.code, Bundle().putBoolean(true))
            }
            "确认完成" -> {
                onClickComplete()
            }
            "检测完成" -> {
                //必须全选中才能点击检测完成
                val descWraps: ArrayList<DescWrap> = getSelectedProduct() ?: return
                // getSelectedProduct has already passed here, so every product row is checked;
                // type 2 orders also need a non-empty check fee before the dialog.
                if (order!!.orderType == 2) {
                    if (check_fee.text.toString().isEmpty()) {
                        toast("请填写检测费")
                        return
                    }
                }
                // The prompt changes when repairCount is 0; the collected descWraps are handed to
                // CompleteCheckClick.
                dialog = DialogUtil.showOKDialog(this, "提示", if (order?.repairCount == 0) "检测结果没有任何维修项目，是否立即提交检测结果？" else "确认检查完成？", CompleteCheckClick(this, descWraps))
            }
        }
    }


    /**
     * 点击完成的时候 校验保养的凭证并上传图片
     */
    private fun onClickComplete() {
        //如果有order的orderType==1，必须上传凭证;type==2 不需要上传凭证
        if (order!!.orderType == 1) {
            // A null photoLayout returns silently, while a null or empty photo list shows a toast;
            // this guard applies only to orderType 1.
            if (photoLayout == null) {
                return
            } else if (photoLayout!!.data == null) {
                toast("请添加油的使用照片")
                return
            } else if (photoLayout!!.data.size < 1) {
                toast("请添加油的使用照片")
                return
            }
        }
        // && binds tighter than ||, so this reads: (not servicing and all new rows checked) or
        // (servicing and all old rows checked). In S_5 the first operand is false, so
        // getSelectedProduct is not called and shows no toast.
        if (order?.stateEnum != OrderStatus.S_5_SERVICING && getSelectedProduct() != null
                || order?.stateEnum == OrderStatus.S_5_SERVICING && getOldSelectedProduct() != null) {

            var photos = arrayListOf<ImageItem>()
            // For version 2 with at least one repair item, each repair row needs a result
            // description before its photos are collected.
            if (order?.version==2 && order?.repairItems!=null && order?.repairItems!!.size>0){
                check_results_view.databindings?.forEachIndexed { index, it ->
                    val repairDesc = it.root.findViewById<TextView>(R.id.repair_result_desc_et).text.toString()
                    if (TextUtils.isEmpty(repairDesc)){
                        toast("请输入维修结果")
                        // forEachIndexed is inline, so this return leaves onClickComplete itself
                        // and no upload starts.
                        return
                    }else{
                        it.item?.repairResultDesc = repairDesc
                    }
                    val snplView = it.root.findViewById<BGASortableNinePhotoLayout>(R.id.snpl_moment_add_photos)
                    // Each photo is tagged with its row index, so onUpdateSuccess can tell which
                    // repair row an uploaded image belongs to.
                    snplView.data.forEach {
                        it.desc = "check_results_view$index"
                    }
                    photos.addAll(snplView.data)
                }
            }
            // findViewById returns the first matching grid in the container, so only that grid's
            // photos are sent, tagged with the container name.
            val snplView = inner_services_layout.findViewById<BGASortableNinePhotoLayout>(R.id.snpl_moment_add_photos)
            if (snplView != null) {
                snplView.data.forEach {
                    it.desc = "inner_services_layout"
                }
                photos.addAll(snplView.data)
            }

            // With photoP null, nothing uploads and onUpdateSuccess never runs, so no service edit
            // is posted.
            photoP?.photoPaths = photos
            photoP?.startUpload()
        }
    }

    class DescWrap(
            var id: String? //可选（附件所存储对应产品(product)ID或者innerService的ID，部分检查项不是product，没有ID）
    ) {
        var desc = "已完成"//可选（解决方案或者具体内容）
        var state = 1//				是		1为挑选 ,0为未挑选
    }

    /**
     * 获取所有的产品 并且校验 是否全部选中
     */
    fun getSelectedProduct(): ArrayList<DescWrap>? {
        // Scans every InnerServicesView in inner_services_layout and each ProductView in its
        // edit_auto_fit. The first unchecked row shows a toast and returns null; an empty layout
        // gives an empty list, which counts as passing.
        val descWraps: ArrayList<DescWrap> = arrayListOf()
        // 1、获取innerService的数量,每个数量里面的edit-auto-fit -> child 与外部比较
        for (serviceIndex in 0..inner_services_layout.childCount) {
            // The range includes childCount, and getChildAt returns null past the last child,
            // which this check skips.
            if (null != inner_services_layout.getChildAt(serviceIndex) && inner_services_layout.getChildAt(serviceIndex) is InnerServicesView) {
                for (productIndex in 0..inner_services_layout.getChildAt(serviceIndex).findViewById<LinearLayout>(R.id.edit_auto_fit).childCount) {
                    if (null != inner_services_layout.getChildAt(serviceIndex).findViewById<LinearLayout>(R.id.edit_auto_fit).getChildAt(productIndex) && inner_services_layout.getChildAt(serviceIndex).findViewById<LinearLayout>(R.id.edit_auto_fit).getChildAt(productIndex) is ProductView) {
                        val item = inner_services_layout.getChildAt(serviceIndex).findViewById<LinearLayout>(R.id.edit_auto_fit).getChildAt(productIndex) as ProductView
                        // For example, two services with two and one checked rows give three
                        // DescWraps, each with its product id and either the typed text or the
                        // default desc.
                        val isChecked = item.findViewById<CheckBox>(R.id.toggle_switch).isChecked()
                        if (!isChecked) {
                            toast("您还有项目没有勾选完成~")
                            return null
                        } else {
                            val descWrap = DescWrap(item.productBean?.id)
                            if (item.findViewById<EditText>(R.id.edit_text).text.toString().isNotEmpty()) {
                                descWrap.desc = item.findViewById<EditText>(R.id.edit_text).text.toString()
                            }
                            descWraps.add(descWrap)
                        }

                    }
                }
            }
        }

        // Callers treat null as "not all checked" and any list, even an empty one, as passing.
        return descWraps
    }


    fun getOldSelectedProduct(repairItems: ArrayList<DescWrap>? = null): ArrayList<DescWrap>? {
        // 1、获取innerService的数量,每个数量里面的edit-auto-fit -> child 与外部比较
        val descWraps = repairItems ?: arrayListOf()
        // Works like getSelectedProduct over old_inner_services_layout, but appends to the list
        // passed in, so that list is changed and returned, and it still returns null on the first
        // unchecked row.
        for (serviceIndex in 0..old_inner_services_layout.childCount) {
            if (null != old_inner_services_layout.getChildAt(serviceIndex) && old_inner_services_layout.getChildAt(serviceIndex) is InnerServicesView) {
                for (productIndex in 0..old_inner_services_layout.getChildAt(serviceIndex).findViewById<LinearLayout>(R.id.edit_auto_fit).childCount) {
                    if (null != old_inner_services_layout.getChildAt(serviceIndex).findViewById<LinearLayout>(R.id.edit_auto_fit).getChildAt(productIndex) && old_inner_services_layout.getChildAt(serviceIndex).findViewById<LinearLayout>(R.id.edit_auto_fit).getChildAt(productIndex) is ProductView) {
                        val item = old_inner_services_layout.getChildAt(serviceIndex).findViewById<LinearLayout>(R.id.edit_auto_fit).getChildAt(productIndex) as ProductView
                        val isChecked = item.findViewById<CheckBox>(R.id.toggle_switch).isChecked()
                        if (!isChecked) {
                            toast("您还有项目没有勾选完成~")
                            return null
                        } else {
                            val descWrap = DescWrap(item.productBean?.id)
                            if (item.findViewById<EditText>(R.id.edit_text).text.toString().isNotEmpty()) {
                                descWrap.desc = item.findViewById<EditText>(R.id.edit_text).text.toString()
                            }
                            descWraps.add(descWrap)
                        }
                    }
                }
            }
        }
        return descWraps
    }


    fun onUpdateSuccess(updatedImages: List<ImageBean>) {
        // Without a loaded order there is nothing to attach the images to.
        if (order == null) {
            return
        }
        val resultsImages = arrayListOf<ImageBean>()
        val request = com.sylaza.driver.seller.utils.CommonRequest<CommonResp>()
        val map = HashMap<String, String>()
        if (order?.repairItems != null) {
            // i counts only rows that contain a photo grid, so it indexes repairs in grid order.
            // For example, rows [header, A, B] with grids in A and B map A to repairs[0] and B to
            // repairs[1].
            var i = -1
            for (rowIndex in 0..(check_results_view.childCount - 1)) {
                val rowView = check_results_view.getChildAt(rowIndex)!!
                if (null != rowView.findViewById<BGASortableNinePhotoLayout>(R.id.snpl_moment_add_photos)) {
                    i++
                    val images: List<ImageItem> = rowView.findViewById<BGASortableNinePhotoLayout>(R.id.snpl_moment_add_photos).data
                    for (picked in images) {
                        for (uploaded in updatedImages) {
                            // An upload matches a picked photo only when both the small image url
                            // equals the local path and the desc tag set in onClickComplete
                            // matches.
                            if (uploaded.smallImageurl.equals(picked.path) && uploaded.desc.equals(picked.desc)) {
                                //图片上传成功的回调 再对过滤后的数据进行数组加装
                                val repairs = check_results_view.repairs
                                // Rows beyond the size of repairs are skipped, and a missing image
                                // list is created before appending.
                                if (repairs != null && i < repairs.size) {
                                    repairs[i].let {
                                        it.repairResultImgs = it.repairResultImgs ?: arrayListOf()
                                        it.repairResultImgs!!.add(ImageInfoBean().apply {
                                            this.imageUrl = uploaded.imageUrl
                                            this.height = uploaded.height
                                            this.width = uploaded.width
                                        })
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        //此处应将innerServices也封装一下
        val innerGrid = inner_services_layout.findViewById<BGASortableNinePhotoLayout>(R.id.snpl_moment_add_photos)
        // Inner service images are matched the same way and collected as uploaded beans for the
        // imgs field.
        if (innerGrid != null) {
            val images: List<ImageItem> = innerGrid.data
            for (picked in images) {
                for (uploaded in updatedImages) {
                    if (picked.path == uploaded.smallImageurl && picked.desc.equals(uploaded.desc)) {
                        resultsImages.add(uploaded)
                    }
                }
            }
        }
        // This runs the checks again after the upload, so a row unchecked in the meantime shows
        // the toast again.
        val descWraps = getSelectedProduct()
        // While servicing, the old rows are appended to the new list; if the new scan returned
        // null, the old scan starts a fresh list.
        var products = if (order?.stateEnum == OrderStatus.S_5_SERVICING) getOldSelectedProduct(descWraps) else descWraps
        map.putStr("id", order?.id)
        map.putStr("orderDesc", oilEditText?.text.toString())
        map.putStr("products", JSON.toJSONString(products))
        // imgs is sent only when at least one image matched.
        if (resultsImages.size > 0) {
            //防止传空
            map.putStr("imgs", JSON.toJSONString(resultsImages))
        }
        // repairs is sent only for version 2 with repairItems, as the current repairs of
        // check_results_view, which now include the images added above.
        if (order?.version==2 && order?.repairItems!=null){
            order?.let {
                map.putStr("repairs", JSON.toJSONString(check_results_view.repairs))
            }
        }
        // The callback reloads the order, which rebuilds every section from the response.
        request.request(RequestApiInfo.ORDER_EDIT_SERVICE, map) {
            refreshData()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A scan result reloads only when it carries RESULT_OK and an id equal to the loaded
        // order's id.
        if (requestCode == RequestCodeNew.FROM_ORDER.code) {
            if (null != data && resultCode == Activity.RESULT_OK) {
                val id = data.getStringExtra("id")
                if (id != null && order != null && id == order!!.id) {
                    refreshData()
                }
            }
        } else if (requestCode == 100) {//修复项目列表增加和编辑后的回调
            refreshData()
        } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode != 1) {
            // The selected images are read from the "extra_result_items" extra as a list of
            // ImageItem.
            val photos = data.getSerializableExtra("extra_result_items") as ArrayList<ImageItem>
            if (requestCode == RequestCodeNew.SELECT_REPAIR_RESULT_PHOTO.code) {
                //获取设置的id，在viewTree中是唯一的，先找到对应的父View，然后设置图片
                val id: Int = data.getIntExtra("request_id", -1)
                // The row whose view id equals request_id has its grid cleared and refilled; a
                // missing request_id (-1) changes nothing.
                if (id != -1) {
                    for (rowIndex in 0..(check_results_view.childCount - 1)) {
                        val rowView = check_results_view.getChildAt(rowIndex)
                        if (id == rowView.id) {
                            rowView.findViewById<BGASortableNinePhotoLayout>(R.id.snpl_moment_add_photos).data.clear()
                            rowView.findViewById<BGASortableNinePhotoLayout>(R.id.snpl_moment_add_photos).addMoreData(photos)
                        }
                    }
                }
            } else
                loadImages(photos)
        }
    }


    private fun loadImages(photos: ArrayList<ImageItem>?) {

        // A null or empty selection leaves the grid as it is.
        if (photos != null && photos.size >= 1) {
            for (photo in photos) {
                if (!TextUtils.isEmpty(photo.path)) {
                    // Only a 0 by 0 size is measured. If the options cannot be read, that photo
                    // keeps its 0 by 0 size and the rest are still measured and shown.
                    if (photo.height == 0 && photo.width == 0) {
                        ImageUtils.getOption(photo.path).run {
                            if (null == this)
                                return@run
                            photo.width = outWidth
                            photo.height = outHeight
                        }
                    }
                    //如果是gif图 更新其长宽
                    if (photo.path.endsWith("GIF") || photo.path.endsWith("gif")) {
                        // Only paths ending exactly in "GIF" or "gif" match, and only positive
                        // values from the returned pair (width first, height second) replace the
                        // stored size.
                        ImageUtils.getGifFileWidthAndHeight(photo.path).run {
                            //长宽赋值
                            if (this[0] > 0) {
                                photo.width = this[0]
                            }
                            if (this[1] > 0) {
                                photo.height = this[1]
                            }

                        }
                    }
                }
            }

            // The grid's list is replaced, not added to, and nothing is shown when no service grid
            // was built.
            if (photoLayout != null) {
                photoLayout!!.data.clear()
                photoLayout!!.addMoreData(photos)
            }
        }
    }


    fun startThis(id: String?) {
        // Opens another detail panel for the given id, and does nothing for a null id.
        if (null != id)
            PanelManager.getInstance().switchPanel(
                    PanelInfo.ID_ORDER_DETAIL,
                    Bundle().apply { putID(id) })
    }


    fun getAllImagePath() {

    }

    inner class OilView : FrameLayout {
        /**
         * Stored by setData.
         */
        lateinit var onPriceChange: (Double) -> Unit

        /**
         * The property initializer for infoP runs after super and before this body, so bindView
         * gets the created presenter.
         */
        constructor(context: Context) : super(context) {
            addView(createView(this, R.layout.view_oil))
            infoP.bindView(this)
        }

        /**
         * This infoP belongs to the oil row and hides the activity's infoP inside this class; it
         * binds only the icon, name, amount and count.
         */
        var infoP = OilInfoP(OilAuth.ICON, OilAuth.NAME, OilAuth.AMOUNT, OilAuth.NUM)
        /**
         * Returns itself so the row can be built and added in one expression.
         */
        fun setData(oilBean: PlanProductBean, onPriceChange: (Double) -> Unit): OilView {
            this.onPriceChange = onPriceChange
            infoP.setData(oilBean)
            return this
        }
    }

    inner class ProductView : FrameLayout {

        /**
         * Inflates the product row holding the name, check box and description field.
         */
        constructor(context: Context) : super(context) {
            addView(createView(this, R.layout.item_service_children))
        }

        var productBean: PlanProductBean? = null
        /**
         * Stores the bean so getSelectedProduct can read its id.
         */
        fun setData(productBean: PlanProductBean) {
            this.productBean = productBean
            // Restoring applies only when the field is enabled (editType 1, set before setData is
            // called), and a saved text with the same id replaces the desc that InnerServicesView
            // set.
            if (findViewById<EditText>(R.id.edit_text).isEnabled) {
                tempProducts.forEach {
                    if (it.id != null) {
                        if (it.id == productBean.id && !TextUtils.isEmpty(it.desc)) {
                            findViewById<EditText>(R.id.edit_text).setText(it.desc!!)
                        }
                    }
                }
            }
            findViewById<TextView>(R.id.product_name).text = productBean.name
        }

        override fun onDetachedFromWindow() {
            super.onDetachedFromWindow()
            // Saves only non-empty text from enabled fields when the row leaves the window, as it
            // does during removeAllViews in setData.
            if (productBean != null && findViewById<EditText>(R.id.edit_text).isEnabled && !TextUtils.isEmpty(findViewById<EditText>(R.id.edit_text).text.toString())) {
                if (productBean != null) {
                    Log.d("ProductView", "onDetachedFromWindow")
                    var isIn = false
                    //已经移除的时候保存输入的内容
                    tempProducts.forEach {
                        if (it.id != null) {
                            if (it.id == productBean!!.id) {
                                it.desc = findViewById<EditText>(R.id.edit_text).text.toString()
                                isIn = true
                            }
                        }
                    }
                    // An entry with the same id is updated; otherwise the bean itself, carrying
                    // the text as desc, is stored. Entries with a null id never match.
                    if (!isIn) {
                        productBean!!.desc = findViewById<EditText>(R.id.edit_text).text.toString()
                        tempProducts.add(productBean!!)
                    }
                }
            }
        }
    }

    inner class InnerServicesView : FrameLayout {
        /**
         * 0 shows product rows without check boxes or text, 1 makes them editable and checked, and
         * 2 makes them read-only and checked.
         */
        var editType: Int? = 0
        //是否需要显示全选
        var showSelectAll = false
        /**
         * Non-null only when select-all is shown; product check boxes register with it, and
         * without it the registration calls do nothing.
         */
        var selectorController: AllItemSelectorController? = null
        /**
         * Gives code holding this view access to the enclosing activity.
         */
        val orderActivity get() = this@OrderDetailActivity

        /**
         * Select-all links the controller to repair_results_select_layout through
         * SelectAllCallback; otherwise the select-all text and icon are hidden.
         */
        constructor(context: Context, editType: Int? = 0, showSelectAll: Boolean = false) : super(context) {
            this.editType = editType
            this.showSelectAll = showSelectAll
            val rootView = createView(this, R.layout.view_inner_services)!!
            addView(rootView)
            //需要显示全选的话，进行视图处理
            if (this.showSelectAll) {
                rootView.findViewById<TextView>(R.id.select_all_tv).visible()
                rootView.findViewById<ImageView>(R.id.repair_results_select_all).visible()
                // The controller is created only in this branch, so rows of views without
                // select-all are never registered.
                selectorController = AllItemSelectorController().apply {
                    setAll(rootView.findViewById<LinearLayout>(R.id.repair_results_select_layout), SelectAllCallback(rootView))
                }
            } else {
                rootView.findViewById<TextView>(R.id.select_all_tv).gone()
                rootView.findViewById<ImageView>(R.id.repair_results_select_all).gone()
            }
        }

        /**
         * The label is the 1-based index followed by the service name.
         */
        fun setData(index: Int, servicesBean: InnerServicesBean, onPriceChange: (Double) -> Unit): InnerServicesView {
            setText(findViewById<TextView>(R.id.inner_service_name), "${index.toString()}、${servicesBean.name}")
            // Each oil gets its own OilView row.
            if (servicesBean.oils != null && servicesBean.oils!!.size > 0) {
                if (servicesBean.oils != null) {
                    servicesBean.oils!!.forEach {
                        val oilView = OilView(context)
                        oilView.visible()
                        oilView.setData(it, onPriceChange)
                        findViewById<LinearLayout>(R.id.layout).addView(oilView)
                    }
                }
                // Every service that has oils replaces the activity's photoP, even when no photo
                // grid is added below, so the last such service supplies the uploader used by
                // onClickComplete.
                photoP = object : PhotoP(activity, PhotoP.PhotoType.ADD_PURCHASE) {
                    override fun onUpdateSuccess() {
                        super.onUpdateSuccess()
                        onUpdateSuccess(updatedImages)
                    }
                }
                // 非编辑状态下，未服务的订单不展示凭证
                if (edit || (order?.state ?: 0) > 4) {
                    // The grid appears when editing or when the order state is above 4 (a null
                    // order counts as 0), and the tip appears only when editing. photoLayout and
                    // oilEditText are then pointed at this service's views.
                    if (edit) findViewById<LinearLayout>(R.id.layout).addView(createView(this, R.layout.item_oil_check_tip))
                    findViewById<LinearLayout>(R.id.layout).addView(createView(this, R.layout.item_photo_layout))
                    // A later service with a grid overwrites this, so completion checks and the
                    // picker results use the last grid built.
                    photoLayout = findViewById<LinearLayout>(R.id.layout).findViewById(R.id.snpl_moment_add_photos)
                    findViewById<LinearLayout>(R.id.layout).addView(createView(this, R.layout.item_service_edit_view))
                    findViewById<LinearLayout>(R.id.layout).findViewById<EditText>(R.id.edit_text).setText("已完成")
                    findViewById<LinearLayout>(R.id.layout).findViewById<EditText>(R.id.edit_text).isEnabled = edit
                    if (servicesBean.oils != null && servicesBean.oils!!.size > 0) {
                        // The preset text is replaced with the first oil's desc, and a null desc
                        // clears it.
                        findViewById<LinearLayout>(R.id.layout).findViewById<EditText>(R.id.edit_text).setText(servicesBean.oils!![0].desc)
                    }
                    // onUpdateSuccess reads this field for orderDesc.
                    oilEditText = findViewById<LinearLayout>(R.id.layout).findViewById(R.id.edit_text)
                    val snpl = findViewById<LinearLayout>(R.id.layout).findViewById<BGASortableNinePhotoLayout>(R.id.snpl_moment_add_photos)
                    if (edit) {
                        snpl.setEditable(true)
                        snpl.setPlusEnable(true)
                    } else {
                        snpl.setEditable(false)
                    }
                    snpl.init(this@OrderDetailActivity)
                    snpl.visible()
                    // The grid is given a negative left padding of 10 dp.
                    snpl.setPadding(-dpToPx(10), dpToPx(5), 0, dpToPx(5))
                    // Missing server sizes become 0 by 0.
                    val imageItemConverter = { imageInfo: ImageInfoBean ->
                        ImageItem().apply {
                            path = imageInfo.imageUrl
                            width = imageInfo.width?.toInt() ?: 0
                            height = imageInfo.height?.toInt() ?: 0
                        }
                    }
                    val images = arrayListOf<ImageItem>()
                    // Only the first oil's images are loaded into the grid.
                    servicesBean.oils!![0].imgs?.forEach { images.add(imageItemConverter(it)) }
                    snpl.addMoreData(images)


                    snpl.setDelegate(InnerServicesNinePhotoDelegate(snpl, servicesBean, this, index, onPriceChange))
                }
            }
            // Each product gets a ProductView whose check box is registered with the select-all
            // controller when one exists.
            if (null != servicesBean.products && servicesBean.products!!.size > 0) {
                findViewById<LinearLayout>(R.id.edit_auto_fit).visible()
                servicesBean.products?.forEach {
                    val proItem = ProductView(this@OrderDetailActivity)
                    // The callback gets the row, its bean, this view, the index and onPriceChange.
                    selectorController?.addItem(proItem.findViewById<CheckBox>(R.id.toggle_switch),
                            ProductSelectCallback(proItem, it, this, index, onPriceChange))
                    // editType is applied before proItem.setData, so the enabled state is already
                    // set when setData decides whether to restore saved text.
                    when (editType) {
                        0 -> {
                            //油滤的展示样式是屏蔽+ 隐藏
                            proItem.findViewById<EditText>(R.id.edit_text).gone()
                            proItem.findViewById<CheckBox>(R.id.toggle_switch).gone()
                        }
                        1 -> {
                            //可输入 + 选中
                            proItem.findViewById<EditText>(R.id.edit_text).setText(it.desc)
                            proItem.findViewById<EditText>(R.id.edit_text).isEnabled = true
                            proItem.findViewById<CheckBox>(R.id.toggle_switch).isChecked = true
                            proItem.findViewById<CheckBox>(R.id.toggle_switch).isClickable = true

                        }
                        2 -> {
                            //只读 + 选中
                            proItem.findViewById<EditText>(R.id.edit_text).setText(it.desc)
                            proItem.findViewById<EditText>(R.id.edit_text).isEnabled = false
                            proItem.findViewById<CheckBox>(R.id.toggle_switch).isChecked = true
                            proItem.findViewById<CheckBox>(R.id.toggle_switch).isClickable = false
                        }
                    }
                    proItem.setData(it)
                    findViewById<LinearLayout>(R.id.edit_auto_fit).addView(proItem)
                }
            }
            return this
        }
    }

}
