/*
 * Serializable holder pairing one reassignable, non-null plan with one store.
 */
package com.sylaza.driver.seller.bean

import java.io.Serializable

class OrderConfirmBean(var plan: PlanBean, var store: StoreBean) : Serializable
