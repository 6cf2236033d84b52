/*
 * Reading categories before it is assigned throws an exception.
 */
package com.sylaza.driver.seller.net.resp

import com.sylaza.driver.seller.bean.CategoryBean

class CategoriesResp {
    lateinit var categories: List<CategoryBean>
}
