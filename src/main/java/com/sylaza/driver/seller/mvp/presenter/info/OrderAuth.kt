/*
 * Maps fields of an OrderBean onto views in an order layout, one enum constant per field. Each
 * constant stores a factory lambda that builds an anonymous TextInfoBindView or ImageInfoBindView
 * subclass from a view id and an extractor that reads the value from the bean. Callers go through
 * the IInfoView and Auth interfaces: getInfoView runs the factory. The tag text and gravity
 * getters return the constructor values, which every constant here leaves at null.
 */
package com.sylaza.driver.seller.mvp.presenter.info

import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.bean.OrderBean
import com.sylaza.mvp.view.ImageInfoBindView
import com.sylaza.mvp.view.InfoBindView
import com.sylaza.mvp.view.TextInfoBindView
import com.sylaza.util.toDataString
import com.sylaza.util.toStringWithOut0

/**
 * mGravity and mTagText default to null and no constant passes them, so tagText and gravity read
 * as null for every entry.
 */
enum class OrderAuth(
        var getInfoBindView: () -> InfoBindView<*, *>,
        var mGravity: Int? = null,
        var mTagText: String? = null) : Auth, IInfoView {
    /**
     * STORE_ICON is the only image binder; its URL comes through two safe calls, so it is null
     * when store or pre is absent.
     */
    STORE_ICON(getInfoBindView = {
        object :
                ImageInfoBindView<OrderBean>(
                        R.id.store_icon,
                        { it.store?.pre?.imageUrl }
                ) {}
    }
    ),

    STORE_CODE({ object : TextInfoBindView<OrderBean>(R.id.code_describe_tv, { it.code }) {} }),

    STORE_NAME(getInfoBindView = {
        object :
                TextInfoBindView<OrderBean>(
                        R.id.store_name,
                        { it.store?.name }

                ) {}
    }),

    /**
     * DATE_SHORT and DATE format the same date for different views, the patterns differing only in
     * the seconds field.
     */
    DATE_SHORT(getInfoBindView = {
        object :
                TextInfoBindView<OrderBean>(
                        R.id.order_date_short,
                        { it.date.toDataString("yyyy-MM-dd HH:mm") }
                ) {}
    }),

    DATE(getInfoBindView = {
        object :
                TextInfoBindView<OrderBean>(
                        R.id.order_date,
                        { it.date.toDataString("yyyy-MM-dd HH:mm:ss") }
                ) {}
    }),

    PLAN_NAME(getInfoBindView = {
        object :
                TextInfoBindView<OrderBean>(
                        R.id.txt_plan_name,
                        { it.plan?.name }
                ) {}
    }),

    /**
     * PLAN_AMOUNT puts the price into the string as it stands, while the two cost entries below
     * pass through toStringWithOut0 first.
     */
    PLAN_AMOUNT(getInfoBindView = {
        object :
                TextInfoBindView<OrderBean>(
                        R.id.plan_amount,
                        { "¥${it.plan?.price}" }
                ) {}
    }),

    COST_BY_USER(getInfoBindView = {
        object :
                TextInfoBindView<OrderBean>(
                        R.id.cost_by_user,
                        { "¥${it.costByUser.toStringWithOut0()}" }
                ) {}
    }),

    COST_TO_STORE(getInfoBindView = {
        object :
                TextInfoBindView<OrderBean>(
                        R.id.cost_to_store,
                        { "¥${it.costToStore.toStringWithOut0()}" }
                ) {}
    }),

    ORDER_STATE(getInfoBindView = {
        object :
                TextInfoBindView<OrderBean>(
                        R.id.order_state_tv,
                        { it.stateStr }
                ) {}
    }),

    ;

    /**
     * Runs the factory, so each call builds a new binder instance rather than reusing one.
     */
    override fun getInfoView(): InfoBindView<*, *>? = getInfoBindView()

    // Reads come from mTagText / mGravity; writes through the interface are ignored.
    override var tagText: String?
        get() = mTagText
        set(value) {}

    override var gravity: Int?
        get() = mGravity
        set(value) {}

}
