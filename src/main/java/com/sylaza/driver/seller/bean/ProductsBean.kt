/*
 * Serializable wrapper around a nullable list of plan products.
 */
package com.sylaza.driver.seller.bean

import java.io.Serializable

class ProductsBean(var products: List<PlanProductBean>?) : Serializable {
}
