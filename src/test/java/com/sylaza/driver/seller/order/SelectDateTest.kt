package com.sylaza.driver.seller.order

import android.app.Activity
import android.graphics.Rect
import android.widget.TextView
import com.sylaza.driver.seller.AppTestBase
import com.sylaza.driver.seller.ui.activity.order.SelectDateActivity
import com.sylaza.driver.seller.ui.activity.order.startSelectDateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar

/** Job 10: the date and slot picker, started as its helper starts it (nothing in the app opens it). */
class SelectDateTest : AppTestBase() {
    /** the 15th of next month */
    private val day = Calendar.getInstance().apply { add(Calendar.MONTH, 1); set(Calendar.DAY_OF_MONTH, 15) }

    /** Opens the picker with the given hours and taps the 15th of next month; returns the picker, the slots on screen. */
    private fun pickThe15th(open: String, close: String, pickup: String? = null): Activity {
        startSelectDateActivity(open, close, selectedTime = pickup)
        settle()
        waitFor("the calendar") { top.javaClass.simpleName == "SelectDateActivity" }
        val picker = top
        views(top.window.decorView).last { it.javaClass.simpleName == "DirectionButton" }.performClick()
        fun dayView() = views(top.window.decorView).firstOrNull { it is TextView && it.text == "15" && it.isEnabled && it.getGlobalVisibleRect(Rect()) }
        waitFor("next month") { shows(SimpleDateFormat("MMMM yyyy").format(day.time)) && dayView() != null }
        dayView()!!.performClick()
        waitFor("the slots") { top.javaClass.simpleName == "CommonListActivity" && shows("选择时段") }
        return picker
    }

    private fun slots() = texts().filter { it.matches(Regex("\\d\\d:\\d\\d")) }

    @Test
    fun returnsTheChosenDayAndSlot() {
        loginAsStoreUser()
        // a day after today, so its slots run from opening to closing
        val picker = pickThe15th("09:00", "18:00")
        screenshot("select_slot")
        assertEquals(listOf("09:30", "10:00", "10:30"), slots().take(3))
        clickText("10:00")
        waitFor("the picker closed") { picker.isDestroyed }
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(day.time) + " 10:00", shadowOf(picker).resultIntent.getStringExtra("string"))
    }

    @Test
    fun slotsOfThePickupDayStartAtOpeningAndStopAtMidnight() {
        loginAsStoreUser()
        // picked up at 07:00, before the store opens: that day's first slot is the one after opening
        pickThe15th("09:00", "18:00", SimpleDateFormat("yyyy-MM-dd").format(day.time) + " 07:00")
        assertEquals("09:30", slots().first())
        pressBack()
        pressBack()
        // open until 23:59: the slots end with the step past 23:30 instead of running on into the night
        pickThe15th("21:00", "23:59")
        screenshot("select_slot_late")
        assertEquals(listOf("21:30", "22:00", "22:30", "23:00", "23:30", "00:00"), slots())
    }

    @Test
    fun withoutAClosingTimeThePickerFinishes() {
        loginAsStoreUser()
        startSelectDateActivity("09:00", null)
        val intent = shadowOf(top).nextStartedActivityForResult.intent
        // as on Android, a screen that finishes in onCreate goes no further: it is never started nor shown
        assertTrue(Robolectric.buildActivity(SelectDateActivity::class.java, intent).create().get().isFinishing)
    }
}
