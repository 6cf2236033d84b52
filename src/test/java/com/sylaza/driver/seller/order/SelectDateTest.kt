package com.sylaza.driver.seller.order

import android.app.Activity
import android.graphics.Rect
import android.widget.TextView
import com.sylaza.driver.seller.AppTestBase
import com.sylaza.driver.seller.ui.activity.order.startSelectDateActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar

/** Job 10: the date and slot picker, started as its helper starts it (nothing in the app opens it). */
class SelectDateTest : AppTestBase() {
    @Test
    fun returnsTheChosenDayAndSlot() {
        loginAsStoreUser()
        startSelectDateActivity("09:00", "18:00")
        settle()
        waitFor("the calendar") { top.javaClass.simpleName == "SelectDateActivity" }
        val picker = top
        // the 15th of next month: a day after today, so its slots run from opening to closing
        val day = Calendar.getInstance().apply { add(Calendar.MONTH, 1); set(Calendar.DAY_OF_MONTH, 15) }
        views(top.window.decorView).last { it.javaClass.simpleName == "DirectionButton" }.performClick()
        fun dayView() = views(top.window.decorView).firstOrNull { it is TextView && it.text == "15" && it.isEnabled && it.getGlobalVisibleRect(Rect()) }
        waitFor("next month") { shows(SimpleDateFormat("MMMM yyyy").format(day.time)) && dayView() != null }
        dayView()!!.performClick()
        waitFor("the slots") { top.javaClass.simpleName == "CommonListActivity" && shows("选择时段") }
        screenshot("select_slot")
        assertEquals(listOf("09:30", "10:00", "10:30"), texts().filter { it.matches(Regex("\\d\\d:\\d\\d")) }.take(3))
        clickText("10:00")
        waitFor("the picker closed") { picker.isDestroyed }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(day.time) + " 10:00", shadowOf(picker).resultIntent.getStringExtra("string"))
    }
}
