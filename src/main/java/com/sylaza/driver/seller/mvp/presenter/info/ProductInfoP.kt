/*
 * Hands the chosen ProductAuth constants to InfoBindP to bind PlanProductBean data.
 */
package com.sylaza.driver.seller.mvp.presenter.info

import com.sylaza.driver.seller.bean.PlanProductBean

class ProductInfoP(vararg authorities: ProductAuth) : InfoBindP<ProductAuth, PlanProductBean>(authorities)
