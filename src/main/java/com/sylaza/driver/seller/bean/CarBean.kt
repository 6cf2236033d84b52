/*
 * Serializable car record for a list. Its fields hold the car details as strings. It always maps
 * to the VH_SELECT_CAR view holder and returns true from enableAddShowFooter.
 */
package com.sylaza.driver.seller.bean

import com.sylaza.base.recyclerview.IRVCountIn
import com.sylaza.base.recyclerview.IViewHolderType
import com.sylaza.bean.IVHTypeBean
import com.sylaza.driver.seller.ui.viewholder.VHType
import java.io.Serializable

class CarBean() : Serializable, IViewHolderType, IRVCountIn {

    /**
     * lastUpKeepTime :
     * buyTime : 2016-08-11 19:27:00
     * logo :
     * desc : sss
     * sellName : 4
     * engineNo : 1
     * name : 大众
     * listedYear : 2018-01-01
     */

    var lastUpKeepTime: String? = null
    var buyTime: String? = null
    var logo: String? = null
    var desc: String? = null
    var sellName: String? = null
    var engineNo: String? = null
    var no: String? = null
    var lastUpKeepDistance: String? = null
    var name: String? = null
    var listedYear: String? = null
    /**
     * travel is the only numeric field; the others, dates included, are kept as raw strings.
     */
    var travel: Int? = null

    var id: String? = null

    /**
     * Builds a record known only by id; every other field stays null.
     */
    constructor(id:String) : this() {
        this.id = id
    }

    override fun getViewHolderType(): IVHTypeBean? {
        return VHType.VH_SELECT_CAR
    }


    /**
     * Always true, for every car record.
     */
    override fun enableAddShowFooter(): Boolean {
        return true
    }
}
