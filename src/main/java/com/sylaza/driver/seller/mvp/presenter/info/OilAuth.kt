/*
 * Each constant holds a factory that builds a binder tying one view id to one PlanProductBean
 * field. getInfoView runs that factory on every call, so each call yields a new binder object. The
 * tag text and gravity read back the constructor values.
 */
package com.sylaza.driver.seller.mvp.presenter.info

import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.bean.PlanProductBean
import com.sylaza.mvp.view.ImageInfoBindView
import com.sylaza.mvp.view.InfoBindView
import com.sylaza.mvp.view.TextInfoBindView

enum class OilAuth(
        var getInfoBindView: () -> InfoBindView<*, *>,
        var mGravity: Int? = null,
        var mTagText: String? = null) : Auth, IInfoView {


    /**
     * None of the constants pass gravity or tag text, so both read back as null.
     */
    ICON({
        object : ImageInfoBindView<PlanProductBean>(R.id.oil_logo, { p -> p.logo }) {}
    }),
    NAME({
        object : TextInfoBindView<PlanProductBean>(R.id.oil_name, { p -> p.name }) {}
    }),
    AMOUNT({
        object : TextInfoBindView<PlanProductBean>(R.id.oil_amount, { p -> p.oil_auount }) {}
    }),
    NUM({
        object : TextInfoBindView<PlanProductBean>(R.id.oil_num, { p -> p.oil_num }) {}
    });


    override fun getInfoView(): InfoBindView<*, *>?  = getInfoBindView()

    override var tagText: String?
        get() = mTagText
        // Writes through the interface are ignored; use mTagText instead.
        set(value) {}

    override var gravity: Int?
        get() = mGravity
        // Writes through the interface are ignored; use mGravity instead.
        set(value) {}

}
