/*
 * Binds OrderBean data for the OrderAuth values passed to its constructor.
 */
package com.sylaza.driver.seller.mvp.presenter.info

import com.sylaza.driver.seller.bean.OrderBean

class OrderInfoP(vararg authorities: OrderAuth) : InfoBindP<OrderAuth, OrderBean>(authorities)
