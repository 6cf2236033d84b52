/*
 * Lets the user pick a pickup day on a calendar and then a half-hour slot within opening hours,
 * and hands back the day and slot as one string. startSelectDateActivity packs the open and close
 * times ("HH:mm"), the allowed weekdays and an optional earlier pickup ("yyyy-MM-dd HH:mm") into a
 * Bundle. initIntent parses these into openDate, closeDate, currentDate and currentStartTime,
 * which the decorator and the date listener then read. Tapping an enabled day works out the first
 * slot and calls startSelectPeriod, which opens a slot list for result. onActivityResult joins the
 * calendar's selected day with the returned slot and finishes with RESULT_OK.
 */
package com.sylaza.driver.seller.ui.activity.order

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.base.TitleBaseActivity
import com.sylaza.driver.seller.common.panel.PanelInfo
import com.sylaza.driver.seller.field.ResultCode
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import kotlinx.android.synthetic.main.activity_select_date.*

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import com.sylaza.bean.ViewHolderBean
import com.sylaza.driver.seller.bean.CommonListBean
import com.sylaza.driver.seller.common.panel.PanelManager
import com.sylaza.driver.seller.field.RequestCodeNew
import com.sylaza.driver.seller.ui.activity.base.startCommonList
import com.sylaza.driver.seller.ui.viewholder.VHType
import com.sylaza.util.dpToPx
import java.util.ArrayList

class SelectDateActivity : TitleBaseActivity() {
    var enableWeeks: ArrayList<Int>? = null
    /**
     * Parsed from "HH:mm", so only the hours and minutes are meaningful; the date part is the
     * formatter's default day.
     */
    lateinit var openDate: Date
    lateinit var closeDate: Date

    override fun getPanelInfo(): PanelInfo = PanelInfo.ID_SELECT_DATE
    /**
     * Midnight, in milliseconds, of the pickup day or of today; days before it are disabled, and
     * the day starting here gets the closing-time check.
     */
    var currentStartTime: Long = 0
    /**
     * The full earlier pickup moment, or the time the activity was created when no pickup_time was
     * passed.
     */
    var currentDate: Date = Date()
    override fun initIntent() {
        super.initIntent()
        if (intent != null && intent.extras != null) {
            enableWeeks = intent.extras.getIntegerArrayList("enable_week")
            val simpleDateFormat = SimpleDateFormat("HH:mm")
            val openTime = intent.extras.getString("open_time")
            val closeTime = intent.extras.getString("close_time")
            val pickUpTime = intent.extras.getString("pickup_time")
            if (!TextUtils.isEmpty(openTime))
                openDate = simpleDateFormat.parse(openTime)
            if (!TextUtils.isEmpty(closeTime))
                closeDate = simpleDateFormat.parse(closeTime)
            if (!TextUtils.isEmpty(pickUpTime)) {
                currentDate = SimpleDateFormat("yyyy-MM-dd HH:mm").parse(pickUpTime)
                // This is a second parse, so currentDate keeps its time; this copy is cut to
                // midnight. For a pickup at 14:20, currentDate stays at 14:20 and currentStartTime
                // is 00:00 of that day.
                val pickUpDay = SimpleDateFormat("yyyy-MM-dd HH:mm").parse(pickUpTime).apply {
                    hours = 0
                    minutes = 0
                    seconds = 0
                }
                currentStartTime = pickUpDay.time
            } else {
                currentStartTime = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, 0)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }.time.time
            }
        }
        // Both times are needed later through lateinit fields, so a missing or empty open_time or
        // close_time ends the activity.
        if (!::openDate.isInitialized || !::closeDate.isInitialized) finish()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_date)
        setHeaderTitle("选择日期")
        calender_view.setCurrentDate(Calendar.getInstance())

        calender_view.addDecorator(PrimeDayDisableDecorator())
        calender_view.setOnDateChangedListener(object : OnDateSelectedListener {
            override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
                // Only the hours and minutes are set below, so this keeps today's calendar day
                // whichever day was tapped; startSelectPeriod formats only HH:mm.
                val startDate = Date()
                // The tapped day's midnight is later than the pickup moment only when it is a
                // later day, so slots start from opening time.
                if (date.date.time > currentDate.time) {
                    //得到下一天
                    startDate.hours = openDate.hours
                    startDate.minutes = openDate.minutes
                } else if (currentDate.hours > openDate.hours || currentDate.hours == openDate.hours && currentDate.minutes > openDate.minutes) {
                    startDate.hours = currentDate.hours
                    startDate.minutes = currentDate.minutes
                } else {
                    startDate.hours = openDate.hours
                    startDate.minutes = openDate.minutes
                }
                //取整到下一个半点
                if (startDate.minutes < 30) {
                    startDate.minutes = 30
                } else {
                    // An exact half hour also moves on: 14:30 becomes 15:00, while 14:00 becomes
                    // 14:30. At 23:30 or later this rolls into the next day, so startSelectPeriod
                    // returns no slots.
                    startDate.minutes = 0
                    startDate.hours += 1
                }
                startSelectPeriod(startDate, closeDate)
            }

        })
    }

    //禁用当前时间之前、当天已过关门时间以及不在可选星期内的日期
    inner class PrimeDayDisableDecorator : DayViewDecorator {
        override fun shouldDecorate(day: CalendarDay): Boolean {
            val date = day.date
            // Returning true marks the day for decorate(), which disables it.
            if (date.time < currentStartTime) return true
            if (date.time - currentStartTime < 1000 * 60 * 60 * 24)
                // The first day is disabled when 30 minutes or fewer remain before closing. For
                // example, close 21:00 and current 20:35 leave 25 minutes, so it is disabled. The
                // weekday list is not checked for this day.
                return (closeDate.hours * 60 + closeDate.minutes) - (currentDate.hours * 60 + currentDate.minutes) <= 30
            else if (enableWeeks != null) {
                return !enableWeeks!!.contains(day.calendar.get(Calendar.DAY_OF_WEEK))
            }
            return false
        }

        override fun decorate(view: DayViewFacade) {
            view.setDaysDisabled(true)
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The slot list returns FINISH_LAST_PAGE with the slot in the "string" extra, such as
        // "14:30", and it is appended after the selected day as "yyyy-MM-dd".
        if (resultCode == ResultCode.FINISH_LAST_PAGE.code && data != null) {
            val intent = Intent().apply {
                val selectedDay = SimpleDateFormat("yyyy-MM-dd").format(calender_view.selectedDate.date)
                putExtra("string", selectedDay + " " + data.getStringExtra("string"))
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }
}

/**
 * Opens this activity for result. openTime and closeTime must parse as "HH:mm" and selectedTime as
 * "yyyy-MM-dd HH:mm". If either time is null or empty, the activity finishes at once.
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
    // The loop compares the day of the month with the one it started on, and only the hours and
    // minutes of closeDate.
    while (startDate.date == day && (startDate.hours < closeDate.hours || startDate.hours == closeDate.hours && startDate.minutes < closeDate.minutes)) {
        if (list.size > 0)
            startDate.time += 1000 * 60 * 30
        list.add(ViewHolderBean(VHType.VH_STRING, simpleDateFormat.format(startDate)))
    }
    // The list is opened for result with requestCode, and the slot the user picks comes back to
    // the caller's onActivityResult.
    val panelInfo = CommonListBean("选择时段", null, null, VHType.VH_STRING).apply {
        existDataList = list
    }
    panelInfo.dividerHeight = 1.dpToPx()
    startCommonList(panelInfo, requestCode.code)
}
