/*
 * Holds a nullable card list, and getList returns it for every index, null included.
 */
package com.sylaza.driver.seller.net.resp

import com.sylaza.base.CommonResp
import com.sylaza.driver.seller.bean.CardBean
import com.sylaza.driver.seller.interfaces.IRespList

import java.util.ArrayList

class CardsResp : CommonResp, IRespList {

    var cards: ArrayList<CardBean>? = null
    override fun getList(index: Int): List<*>? {
        return cards
    }
}
