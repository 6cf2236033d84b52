/*
 * Drives the push receiver with broadcasts shaped as the push service sends them, then checks the
 * tags, backend requests and screens each push leads to. push builds an intent from an action
 * suffix, an optional JSON extra and an optional connection flag, sends it through the application
 * and then calls settle; requests counts logged calls to one path on the test backend while
 * holding the db lock. The single test depends on its order: login first, then the connection
 * pushes, then each message type, ending with two pushes while an order detail is open.
 */
package com.sylaza.driver.seller.push

import android.content.Intent
import android.webkit.WebView
import cn.jpush.android.api.JPushInterface
import com.sylaza.driver.seller.App
import com.sylaza.driver.seller.AppTestBase
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.ui.activity.base.CommonListActivity
import com.sylaza.driver.seller.ui.activity.store.OrderDetailActivity
import com.sylaza.driver.seller.ui.activity.user.MainActivity
import com.sylaza.driver.seller.webview.CommonWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** JPush broadcasts reach JpReceiver through its manifest entry, as the push service sends them. */
class PushTest : AppTestBase() {
    private fun push(what: String, extra: String? = null, connected: Boolean? = null) {
        // The app's package name goes on as the category, as on the push service's own broadcasts.
        val intent = Intent("cn.jpush.android.intent.$what").addCategory(App.getContext().packageName)
        extra?.let { intent.putExtra("cn.jpush.android.EXTRA", it) }
        connected?.let { intent.putExtra("cn.jpush.android.CONNECTION_CHANGE", it) }
        RuntimeEnvironment.getApplication().sendBroadcast(intent)
        settle()
    }

    /**
     * A count rather than a flag, so a check can compare against a count taken before a push; it
     * holds the same db lock the test takes when it edits an order.
     */
    private fun requests(path: String) = synchronized(db) { db.log.count { it.getString("path") == path } }

    @Test
    fun pushesDoWhatTheirActionsSay() {
        loginAsStoreUser()
        waitFor("home") { shows("最新订单") }
        // A dropped connection leaves no tags; on reconnect the logged-in user's id, u1, becomes
        // the only tag, read back from the JPushInterface stub's memory.
        push("CONNECTION", connected = false)
        assertEquals(emptySet<String>(), JPushInterface.getTags())
        push("CONNECTION", connected = true)
        assertEquals(setOf("u1"), JPushInterface.getTags())

        // 7 reloads home
        val before = requests("/stores/index")
        push("MESSAGE_RECEIVED", """{"type":7}""")
        // The count was taken before the push, so this passes only on a request made after it, not
        // on the first home load.
        waitFor("home reloaded") { requests("/stores/index") > before }

        // 2 and 8 only when clicked; 1 as soon as it arrives
        push("NOTIFICATION_RECEIVED", """{"type":2,"url":"${App.mobileUrl}/app/notice.html"}""")
        push("NOTIFICATION_RECEIVED", """{"type":8}""")
        // Neither a received type 2 nor a received type 8 opens a screen, so home stays on top.
        assertTrue(top is MainActivity)
        push("NOTIFICATION_OPENED", """{"type":2,"url":"${App.mobileUrl}/app/notice.html"}""")
        // The WebView shadow records the last URL loaded, so this checks which page opened without
        // rendering it.
        assertEquals(App.mobileUrl + "/app/notice.html", shadowOf(top.findViewById<WebView>(R.id.wv_common_webview_webview)).lastLoadedUrl)
        pressBack()
        push("NOTIFICATION_RECEIVED", """{"type":1,"url":"${App.mobileUrl}/app/point.html"}""")
        assertEquals(App.mobileUrl + "/app/point.html", shadowOf(top.findViewById<WebView>(R.id.wv_common_webview_webview)).lastLoadedUrl)
        pressBack()
        push("NOTIFICATION_OPENED", """{"type":8}""")
        waitFor("the store's reviews") { top is CommonListActivity && shows("师傅很专业") }
        pressBack()

        // 3: opened when clicked; the open detail of that order refreshes when one arrives
        push("NOTIFICATION_RECEIVED", """{"type":3,"id":"o1001"}""")
        assertTrue(top is MainActivity)
        push("NOTIFICATION_OPENED", """{"type":3,"id":"o1001"}""")
        // Waiting for answered requests as well means the detail's first load is over before the
        // order's state is changed below.
        waitFor("the order's detail") { top is OrderDetailActivity && shows("SL10010601") && shows("待接单") && requestsAnswered() }
        // State 4 goes into the backend's copy of o1001, so the next load of its detail shows 待保养
        // instead of 待接单.
        synchronized(db) { db.order("o1001").put("state", 4) }
        // A push for another order, o1002, comes first; the last check proves it did not replace
        // the open detail, since SL10020601 never shows.
        push("NOTIFICATION_RECEIVED", """{"type":3,"id":"o1002"}""")
        push("NOTIFICATION_RECEIVED", """{"type":3,"id":"o1001"}""")
        waitFor("the detail refreshed") { shows("待保养") }
        assertTrue(top is OrderDetailActivity && !shows("SL10020601"))
    }
}
