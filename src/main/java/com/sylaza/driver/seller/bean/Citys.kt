/*
 * Top-level container for the Province list, which is null until set.
 */
package com.sylaza.driver.seller.bean

class Citys {

    var citylist: ArrayList<Province>? = null
}
