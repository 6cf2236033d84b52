/*
 * Lists product fields a view can bind. Each constant holds a factory that builds an InfoBindView,
 * which maps one PlanProductBean property onto a view id. Each constant also holds an optional
 * gravity and tag text.
 */
package com.sylaza.driver.seller.mvp.presenter.info

import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.bean.PlanProductBean
import com.sylaza.mvp.view.ImageInfoBindView
import com.sylaza.mvp.view.InfoBindView
import com.sylaza.mvp.view.TextInfoBindView
import com.sylaza.util.toStringWithOut0

enum class ProductAuth(
        var getInfoBindView: () -> InfoBindView<*, *>,
        var mGravity: Int? = null, var mTagText: String? = null
) : Auth, IInfoView {

    ICON({ImageInfoBindView<PlanProductBean>(R.id.product_logo) { it.logo }}),
    NAME({TextInfoBindView<PlanProductBean>(R.id.product_name) { it.name }}),
    AMOUNT({TextInfoBindView<PlanProductBean>(R.id.product_price) { "¥"+ it.price.toStringWithOut0() }});

    /**
     * The factory lambda runs on every call, so each caller gets a new binder instance.
     */
    override fun getInfoView(): InfoBindView<*, *>? = getInfoBindView()

    // Reads come from the enum's own values; writes through the interface are ignored.
    override var tagText: String?
        get() = mTagText
        set(value) {}

    override var gravity: Int?
        get() = mGravity
        set(value) {}

}
