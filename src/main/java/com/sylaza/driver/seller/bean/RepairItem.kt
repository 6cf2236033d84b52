/*
 * Serializable repair-service entry shown as a list row. Most of its display properties are
 * recomputed on each read from products, image lists, day and hour, and their own stored values
 * are not returned. The item total adds up its products' own totals, and the time label joins a
 * day part and an hour part.
 */
package com.sylaza.driver.seller.bean

import com.sylaza.base.recyclerview.IRVCountIn
import com.sylaza.base.recyclerview.IViewHolderType
import com.sylaza.bean.IVHTypeBean
import com.sylaza.bean.ImageInfoBean
import com.sylaza.driver.seller.ui.viewholder.VHType
import com.sylaza.util.isIntegerValue
import com.sylaza.util.toStringWithOut0

import java.io.Serializable
import java.math.BigDecimal
import java.util.ArrayList

class RepairItem : IViewHolderType, IRVCountIn, Serializable {
    var id: String? = null
    //服务名
    var name: String? = null
    //备注
    var desc: String? = null
    var products: ArrayList<RepairProduct>? = null
    //故障描述
    var faultImgs: ArrayList<ImageInfoBean>? = null
    //维修结果
    var repairResultDesc: String? = null
    var repairResultImgs: ArrayList<ImageInfoBean>? = null
    var isSelected = false
    var showFaultImgs = false
        get() {
            // True only when faultImgs is non-null and has at least one image; a value assigned to
            // this property is stored but never read back.
            return if (faultImgs != null && faultImgs!!.size > 0) {
                true
            } else {
                false
            }
        }
    var showRepairResultImgs = false
        get() {
            return if (repairResultImgs != null && repairResultImgs!!.size > 0) {
                true
            } else {
                false
            }
        }
    /**
     * Adds up each product's price times count, so a null or empty product list yields 0.0.
     */
    var totalPrice = 0.0
        get() {
            products?.let {
                return it.sumByDouble {
                    it.totalPrice
                }
            }
            return 0.0
        }

    var day :Number=0
    var hour :Number=0
    //是否显示时间
    var isShowDayHour = false
        set(value) {
            field = value
        }
        get() = day.toDouble() > 0 || hour.toDouble() > 0
    /**
     * Day is cut to an integer and left out when that integer is below 1, while a non-positive
     * hour still prints as zero hours; for example, day 2 and a Double hour of 1.5 give "2天
     * 1.5小时".
     */
    var showDayHour = ""
        get() {
            val dayStr = if (day.toInt() > 0) {
                "${day.toInt()}天 "
            } else {
                ""
            }
            val hourStr = if (hour.toDouble() > 0) {
                // Only a BigDecimal hour that isIntegerValue accepts is printed through toInt; any
                // other Number prints with its own toString.
                if(hour is BigDecimal && isIntegerValue(hour as BigDecimal)){
                    "${hour.toInt()}小时"
                }else{
                    "${hour}小时"
                }
            } else {
                "0小时"
            }
            return dayStr + hourStr
        }

    override fun getViewHolderType(): IVHTypeBean?
        = VHType.VH_REPAIR_ITEM
    var totalPriceStr = ""
        get() =totalPrice.toStringWithOut0()

}
