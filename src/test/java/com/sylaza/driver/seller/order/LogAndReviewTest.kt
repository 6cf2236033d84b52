package com.sylaza.driver.seller.order

import android.widget.LinearLayout
import com.sylaza.driver.seller.AppTestBase
import com.sylaza.driver.seller.R
import org.junit.Assert.assertEquals
import com.sylaza.util.toDataString
import org.junit.Test

/** Job 9: a reviewed maintenance order (o1008): the customer's maintenance log and the review. */
class LogAndReviewTest : AppTestBase() {
    @Test
    fun showsTheMaintenanceLogAndTheReview() {
        openOrderFromHome("o1008")
        clickText("保养记录")
        waitFor("the maintenance log") { top.javaClass.simpleName == "CommonListActivity" && shows("KM") }
        // the customer's finished maintenance orders at this store: o1008, o1022, o1023
        assertEquals(3, texts().count { it == "(35600)KM" })
        val log = db.log.last { it.getString("path") == "/upkeep/list" }.getJSONObject("params")
        assertEquals(listOf("1", "c1"), listOf(log.getString("type"), log.getString("id")))
        screenshot("maintenance_log")
        // a row opens its order
        clickText(toDataString(db.order("o1022").getLongValue("date"), "yyyy-MM-dd HH:mm"))
        waitFor("the logged order") { top.javaClass.simpleName == "OrderDetailActivity" && shows("SL10220601") }
        pressBack()
        pressBack()

        clickText("查看评价")
        waitFor("the review") { top.javaClass.simpleName == "OrderCommentActivity" && shows("师傅很专业") }
        assertShows("畅行汽车服务中心（望京店）", "基础保养套餐", "5分")
        screenshot("order_review")
        assertEquals(1, top.findViewById<LinearLayout>(R.id.image_layout).childCount)
    }
}
