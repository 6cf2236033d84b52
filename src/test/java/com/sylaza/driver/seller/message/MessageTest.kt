/*
 * Drives the message tab as a logged-in store user: the list of message types with their newest
 * message and unread dots, each type's list, what tapping a message opens, the bus event that
 * opens the tab, and how the tab changes after logging out and in as another user. Views are found
 * by walking the top activity's view tree. The seeded messages in db and its request log supply
 * the expected values.
 */
package com.sylaza.driver.seller.message

import android.app.AlertDialog
import android.view.View
import android.webkit.WebView
import com.sylaza.driver.seller.App
import com.sylaza.driver.seller.AppTestBase
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.event.ui.ClickMessageEvent
import com.sylaza.driver.seller.ui.activity.base.CommonListActivity
import com.sylaza.driver.seller.ui.activity.set.MySettingActivity
import com.sylaza.driver.seller.ui.activity.store.OrderDetailActivity
import com.sylaza.driver.seller.ui.activity.user.LoginActivity
import com.sylaza.driver.seller.ui.activity.user.MainActivity
import com.sylaza.driver.seller.webview.CommonWebViewActivity
import com.sylaza.util.BusProvider
import com.alibaba.fastjson.JSONObject
import com.taobao.uikit.feature.view.TRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.Shadows.shadowOf

class MessageTest : AppTestBase() {
    /** Whether the row of the message type with this title shows its unread dot. */
    private fun dotOf(title: String): Boolean {
        // Finds the title TextView with exactly this text, then climbs its parents until one
        // contains a red_point, which is the row holding both.
        val row = views(top.window.decorView).first { it.id == R.id.message_title && (it as android.widget.TextView).text == title }
        return generateSequence(row) { it.parent as? View }.first { it.findViewById<View>(R.id.red_point) != null }
                .findViewById<View>(R.id.red_point).isShown
    }

    @Test
    fun messageCentreListsTypesAndOpensWhatEachMessageNames() {
        loginAsStoreUser()
        clickText("消息")
        waitFor("the message types") { shows("评价消息") }
        // each type with its newest message; the dot marks a type with unread messages
        assertEquals(listOf("订单消息", "您有新的订单", "系统通知", "平台公告", "评价消息", "收到新评价"),
                texts().filter { it in setOf("订单消息", "您有新的订单", "系统通知", "平台公告", "评价消息", "收到新评价") })
        // The order and review types have unread messages; the system notices do not.
        assertEquals(listOf(true, false, true), listOf("订单消息", "系统通知", "评价消息").map { dotOf(it) })

        // more order messages than the list asks for: it shows the newest 20
        repeat(20) { db.list("messages").add(JSONObject().fluentPut("id", "old$it").fluentPut("uid", "u1").fluentPut("type", "1")
                .fluentPut("title", "旧消息$it").fluentPut("date", System.currentTimeMillis() - 86400000L * (it + 2)).fluentPut("read", true)) }
        clickText("订单消息")
        waitFor("the order messages") { top is CommonListActivity && shows("订单已完成") }
        val list = views(top.window.decorView).filterIsInstance<TRecyclerView>().first()
        // Only 20 items show although the type now holds more, because the list asked with limit
        // 20.
        assertEquals(20, list.listItemsCount)
        assertEquals(mapOf("type" to "1", "limit" to "20"), db.log.last { it.getString("path") == "/messages/list" }
                .getJSONObject("params").let { p -> mapOf("type" to p.getString("type"), "limit" to p.getString("limit")) })
        // Only the seeded rows are visible on screen; the old ones sort below them.
        assertEquals(listOf("客户 136****0001 预约了基础保养套餐", "客户 136****0002 预约了全车清洗", "订单 SL10070601 已完成服务，等待客户确认"),
                texts().filter { it.startsWith("客户 ") || it.startsWith("订单 ") })
        clickText("订单已完成")
        waitFor("the order's detail") { top is OrderDetailActivity && shows("SL10070601") }
        pressBack()
        // Two backs are needed: from the detail to the list, then from the list to the message
        // tab.
        pressBack()
        waitFor("the message tab") { top is MainActivity }

        clickText("系统通知")
        waitFor("the notices") { shows("积分规则更新") }
        clickText("平台公告")
        // 平台公告 opens the notice page in the web view, at mobileUrl plus /app/notice.html.
        waitFor("the notice page") { top is CommonWebViewActivity }
        assertEquals(App.mobileUrl + "/app/notice.html", shadowOf(top.findViewById<WebView>(R.id.wv_common_webview_webview)).lastLoadedUrl)
        pressBack()
        pressBack()

        clickText("评价消息")
        waitFor("the review messages") { shows("客户给了您 4 星评价") }
        clickText("客户给了您 4 星评价")
        // A review message opens the store's reviews list, titled 用户评价.
        waitFor("the store's reviews") { top is CommonListActivity && shows("师傅很专业") }
        assertEquals("用户评价", top.findViewById<android.widget.TextView>(R.id.tv_title_bar_title).text)
    }

    @Test
    fun aMessageClickOnTheBusOpensTheMessageTab() {
        loginAsStoreUser()
        // Posting ClickMessageEvent alone switches to the message tab.
        BusProvider.post(ClickMessageEvent())
        waitFor("the message types") { shows("评价消息") }
    }

    @Test
    fun messageCentreFollowsTheLoggedInUser() {
        loginAsStoreUser()
        clickText("消息")
        waitFor("the message types") { shows("收到新评价") }
        clickText("我的")
        click(R.id.setting_tv)
        click(R.id.seting_out_login_layout)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the login screen") { top is LoginActivity }
        // Logs in as the second seeded user; the app returns to settings, not to the main screen.
        type(R.id.et_login_phone, "13900000000")
        type(R.id.et_login_pwd, "654321")
        click(R.id.login_btn)
        waitFor("back in settings") { top is MySettingActivity }
        pressBack()
        waitFor("the main screen") { top is MainActivity }
        clickText("消息")
        // the other store's user has order messages only
        waitFor("that user's message types") { shows("暂无消息") && !shows("收到新评价") }
        // For this user, only the order messages are unread.
        assertEquals(listOf(true, false, false), listOf("订单消息", "系统通知", "评价消息").map { dotOf(it) })
    }
}
