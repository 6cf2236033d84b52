/*
 * Carries one PlanProductBean as an event payload, and the product can be replaced after the event
 * is created.
 */
package com.sylaza.driver.seller.event.plan

import com.sylaza.driver.seller.bean.PlanProductBean

class ProductEvent(var product: PlanProductBean)
