/*
 * Presenter binding CarBean fields for whichever CarAuth entries the caller passes in.
 */
package com.sylaza.driver.seller.mvp.presenter.info

import com.sylaza.driver.seller.bean.CarBean

class CarInfoP(vararg authorities: CarAuth) : InfoBindP<CarAuth, CarBean>(authorities) {

}
