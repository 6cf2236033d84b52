package com.sylaza.driver.seller.ui.activity.order

import android.os.Bundle

import com.sylaza.bean.ViewHolderBean
import com.sylaza.driver.seller.bean.CommonListBean
import com.sylaza.driver.seller.common.panel.PanelInfo
import com.sylaza.driver.seller.common.panel.PanelManager
import com.sylaza.driver.seller.field.RequestCodeNew
import com.sylaza.driver.seller.ui.activity.base.startCommonList
import com.sylaza.driver.seller.ui.viewholder.VHType
import com.sylaza.util.dpToPx

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

/**
 * enableWeeks must already be an ArrayList, because the cast throws ClassCastException for any
 * other List.
 */
fun startSelectDateActivity(openTime: String?,closeTime: String?,enableWeeks:List<Int>?=null,requestCode:RequestCodeNew=RequestCodeNew.SELECT_DATE,selectedTime:String?=null) = PanelManager.getInstance().switchPanelForResult(PanelInfo.ID_SELECT_DATE, requestCode.code, Bundle().apply {
    if (enableWeeks != null)
        putIntegerArrayList("enable_week",enableWeeks as ArrayList<Int>)
    putString("open_time",openTime)
    putString("close_time",closeTime)
    putString("pickup_time",selectedTime)
})

/**
 * Mutates startDate. The first slot is startDate itself, and the rest step by 30 minutes. 14:30 to
 * 16:00 gives 14:30, 15:00, 15:30 and 16:00, since the check runs before each step. A start at or
 * after closing gives an empty list. A step past midnight ends the list, so 23:59 ends it with 00:00.
 */
fun startSelectPeriod(startDate: Date, closeDate: Date,requestCode:RequestCodeNew=RequestCodeNew.SELECT_DATE) {
    val simpleDateFormat = SimpleDateFormat("HH:mm")
    val list = ArrayList<ViewHolderBean>()
    val day = startDate.date
    while (startDate.date == day && (startDate.hours < closeDate.hours || startDate.hours == closeDate.hours && startDate.minutes < closeDate.minutes)) {
        if (list.size > 0)
            startDate.time += 1000 * 60 * 30
        list.add(ViewHolderBean(VHType.VH_STRING, simpleDateFormat.format(startDate)))
    }
    val panelInfo = CommonListBean("选择时段", null, null, VHType.VH_STRING).apply {
        existDataList = list
    }
    panelInfo.dividerHeight = 1.dpToPx()
    startCommonList(panelInfo, requestCode.code)
}
