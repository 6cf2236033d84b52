/*
 * Supplies optional tag text, a gravity value and a nullable InfoBindView.
 */
package com.sylaza.driver.seller.mvp.presenter.info

import com.sylaza.mvp.view.InfoBindView

interface IInfoView {
    var tagText: String?
    var gravity:Int?
    fun getInfoView(): InfoBindView<*,*>?
}
