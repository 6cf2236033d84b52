/*
 * Hands the given OilAuth constants to InfoBindP, typed for PlanProductBean.
 */
package com.sylaza.driver.seller.mvp.presenter.info

import com.sylaza.driver.seller.bean.PlanProductBean

class OilInfoP (vararg authorities: OilAuth) : InfoBindP<OilAuth, PlanProductBean>(authorities)
