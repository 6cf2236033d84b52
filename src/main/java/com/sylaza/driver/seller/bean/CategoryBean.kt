package com.sylaza.driver.seller.bean

import com.sylaza.bean.ObjectBean

class CategoryBean : ObjectBean() {

    /**
     * type : 1
     * name : 优惠券
     * id : 5b29a9f800bb5d017f0a66d4
     */
    lateinit var id: String

    /**
     * Reading id before assignment throws UninitializedPropertyAccessException, because it is
     * lateinit.
     */
    var type: Int? = null
}
