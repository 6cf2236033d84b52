/*
 * Drives a page's share commands through the WebView's JS object and reads back the share sheet
 * the app starts. send hands a JSON command to the JSHandler registered as androidMessageHandler
 * and then settles; shared takes the last external intent, checks it is a chooser and returns the
 * text inside it. Each test opens the about page first, so the JS object exists before any send.
 */
package com.sylaza.driver.seller.webview

import android.content.Intent
import android.webkit.WebView
import com.sylaza.driver.seller.App
import com.sylaza.driver.seller.AppTestBase
import com.sylaza.driver.seller.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A page shares itself through the bridge: the platform dialog (shareUM) or a named platform (share). */
class ShareTest : AppTestBase() {
    private fun send(json: String) {
        (shadowOf(top.findViewById<WebView>(R.id.wv_common_webview_webview)).getJavascriptInterface("androidMessageHandler") as JSHandler).postMessage(json)
        settle()
    }

    /** The text of the last share sheet. */
    private fun shared(): String = external.last().let {
        assertEquals(Intent.ACTION_CHOOSER, it.action)
        (it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!).getStringExtra(Intent.EXTRA_TEXT)!!
    }

    @Test
    fun choosingAPlatformSharesThePageWithTheCodesParameters() {
        openAboutPage()
        val page = App.mobileUrl + "/app/notice.html"
        val share = """"title":"平台公告","text":"节假日期间门店正常营业","url":"$page""""
        send("""{"command":"shareUM","params":{$share}}""")
        clickText("朋友圈")
        // Worked case: title, text and URL are joined by newlines, and the URL gains type=android,
        // v=25, shareType=wxtimeline for 朋友圈, uid=u1 and shareCode=SYLZ01.
        assertEquals("平台公告\n节假日期间门店正常营业\n$page?type=android&v=25&shareType=wxtimeline&uid=u1&shareCode=SYLZ01", shared())
        waitFor("the dialog closed") { !shows("朋友圈") }
        // Weibo gets text only: title and text (cut at 60 characters) and the URL
        send("""{"command":"share","params":{"type":0,"title":"平台公告","text":"${"长".repeat(70)}","url":"$page?a=1"}}""")
        // The URL already holds ?a=1, so the added parameters begin with &; 70 characters of text
        // come back as 55 followed by three dots.
        assertEquals("平台公告\n${"长".repeat(55)}...\n$page?a=1&type=android&v=25&shareType=sina&uid=u1&shareCode=SYLZ01", shared())
        // when no app can take the share, the listener's error shows
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        send("""{"command":"shareUM","params":{$share}}""")
        clickText("微信")
        assertEquals(Intent.ACTION_CHOOSER, lastToast())
    }

    @Test
    fun qqSharesOnceTheUserGrantsThePermissionsItAsksFor() {
        openAboutPage()
        send("""{"command":"shareUM","params":{"title":"平台公告","text":"节假日","url":"${App.mobileUrl}/app/notice.html"}}""")
        clickText("QQ")
        val asked = shadowOf(top).lastRequestedPermission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked.requestedPermissions)
        // The test grants the requested permissions and calls onRequestPermissionsResult itself;
        // an array of zeros marks each one as granted, since PERMISSION_GRANTED is 0.
        top.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        settle()
        assertTrue(shared(), shared().startsWith("平台公告\n节假日\n"))
        waitFor("the dialog closed") { !shows("QQ") }
    }
}
