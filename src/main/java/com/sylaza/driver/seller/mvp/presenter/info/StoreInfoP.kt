/*
 * Presenter binding StoreBean data through whichever StoreAuth entries are passed in.
 */
package com.sylaza.driver.seller.mvp.presenter.info

import com.sylaza.driver.seller.bean.StoreBean

class StoreInfoP(vararg authorities: StoreAuth)
    : InfoBindP<StoreAuth, StoreBean>(authorities)
