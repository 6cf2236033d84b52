/*
 * Pairs each store field with a factory for a binder that copies one StoreBean value into the view
 * with the given id; ICON binds an image URL, the rest bind text. Tag text and gravity default to
 * null.
 */
package com.sylaza.driver.seller.mvp.presenter.info

import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.bean.StoreBean
import com.sylaza.mvp.view.ImageInfoBindView
import com.sylaza.mvp.view.InfoBindView
import com.sylaza.mvp.view.TextInfoBindView

@Suppress("CanBeParameter")
enum class StoreAuth(var getInfoBindView: () -> InfoBindView<*, *>,
                     var mGravity: Int? = null,
                     var mTagText: String? = null) : Auth, IInfoView {
    /**
     * Binds null when pre is null.
     */
    ICON({ object : ImageInfoBindView<StoreBean>(R.id.store_icon, { it.pre?.imageUrl }) {} }),
    NAME({ object : TextInfoBindView<StoreBean>(R.id.store_name_tv, StoreBean::name) {} }),
    /**
     * Joins opening and closing times with a hyphen, e.g. openDoor 9:00 and closeDoor 18:00 give
     * 9:00-18:00.
     */
    BUSINESS_HOUR({ object : TextInfoBindView<StoreBean>(R.id.business_hours_tv, { "${it.openDoor}-${it.closeDoor}" }) {} }),
    ADDRESS({ object : TextInfoBindView<StoreBean>(R.id.select_map_tv, StoreBean::address) {} }),
    CONSUMER_HOTLINE({ object : TextInfoBindView<StoreBean>(R.id.consumer_hotline_tv, StoreBean::tel) {} }),
    CONTACT_NAME({ object : TextInfoBindView<StoreBean>(R.id.contact_name_et, StoreBean::connectorName) {} }),
    CONTACT_PHONE({ object : TextInfoBindView<StoreBean>(R.id.contact_phone_et, StoreBean::connectorPhone) {} })
    ;

    /**
     * Invokes the stored lambda, so every call builds a new anonymous binder instead of reusing
     * one.
     */
    override fun getInfoView(): InfoBindView<*, *>?
        = getInfoBindView()

    // Values come from mTagText / mGravity; writes through the interface are ignored.
    override var tagText: String?
        get() = mTagText
        set(value) {}

    override var gravity: Int?
        get() = mGravity
        set(value) {}
}
