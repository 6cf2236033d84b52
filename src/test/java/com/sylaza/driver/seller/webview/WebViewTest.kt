package com.sylaza.driver.seller.webview

import android.Manifest
import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.sylaza.driver.seller.App
import com.sylaza.driver.seller.AppTestBase
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.ui.activity.store.OrderDetailActivity
import com.sylaza.driver.seller.ui.activity.user.LoginActivity
import com.sylaza.driver.seller.ui.activity.user.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.net.URLEncoder
import kotlin.concurrent.thread

/** Logs in and opens the about page from the settings, the app's own web page. */
fun AppTestBase.openAboutPage() {
    loginAsStoreUser()
    clickText("我的")
    click(R.id.setting_tv)
    click(R.id.seting_about_layout)
    waitFor("the web page") { top is CommonWebViewActivity }
}

class WebViewTest : AppTestBase() {
    private val webView get() = top.findViewById<WebView>(R.id.wv_common_webview_webview)

    /** Sends a command as the page does: through the JS object, or as a cmd:: URL the page navigates to. */
    private fun send(json: String, asUrl: Boolean) {
        val view = webView
        if (asUrl) assertTrue(shadowOf(view).webViewClient.shouldOverrideUrlLoading(view, "cmd::" + URLEncoder.encode(json, "UTF-8")))
        else (shadowOf(view).getJavascriptInterface("androidMessageHandler") as JSHandler).postMessage(json)
        settle()
    }

    /** The last answer handed to the page's appCallback. */
    private fun answer(): Any? = shadowOf(webView).lastLoadedUrl.removePrefix("javascript: appCallback(").removeSuffix(")").let { JSON.parse(it) }

    @Test
    fun pageLoadsAndEachCommandDoesWhatTheBridgeSays() {
        openAboutPage()
        val url = shadowOf(webView).lastLoadedUrl
        assertTrue(url, url.startsWith(App.mobileUrl + "/app/about.html?v1="))
        // the page as the backend replacement serves it; the view shows its title when it arrives
        val html = URL(url).readText()
        assertTrue(html, html.contains("<title>关于我们</title>"))
        shadowOf(webView).webChromeClient.onReceivedTitle(webView, "关于我们")
        assertEquals("关于我们", top.findViewById<TextView>(R.id.tv_title_bar_title).text)

        // one command as a cmd:: URL the page navigates to, the others through the JS object
        send("""{"command":"getUid","callBackCommand":"onUid"}""", true)
        assertEquals(JSON.parse("""{"command":"onUid","params":{"uid":"u1"}}"""), answer())
        send("""{"command":"getSupportCmd","callBackCommand":"onCmds"}""", false)
        assertEquals(JSON.parse("""{"command":"onCmds","params":{}}"""), answer())
        send("""{"command":"getversion","callBackCommand":"onVersion"}""", false)
        assertEquals(JSON.parse("""{"command":"onVersion","params":25}"""), answer())
        send("""{"command":"isReviewing","callBackCommand":"onReview"}""", false)
        assertEquals(JSON.parse("""{"command":"onReview","params":{"isReviewing":0}}"""), answer())
        // the title bar's right button tells the page of a click
        send("""{"command":"rightBtn","params":{"icon":"${App.hostUrl}/media/seed/msg-system.png","callBackCommand":"onRight"}}""", false)
        waitFor("the right button") { top.findViewById<android.view.View>(R.id.iv_title_bar_right).let { it.isShown && it.width > 0 } }
        click(R.id.iv_title_bar_right)
        assertEquals(JSON.parse("""{"command":"onRight"}"""), answer())
        // openvc type 1 loads the page into this view; openview and login (logged in) do nothing here
        send("""{"command":"openvc","params":{"type":1,"url":"${App.mobileUrl}/app/point.html"}}""", false)
        assertEquals("${App.mobileUrl}/app/point.html", shadowOf(webView).lastLoadedUrl)
        send("""{"command":"openview","params":{"type":1,"id":"tp1"}}""", false)
        send("""{"command":"login"}""", false)
        assertTrue(top is CommonWebViewActivity)
        send("""{"command":"openUrlOutside","params":{"url":"https://example.org/"}}""", false)
        assertEquals(Intent.ACTION_VIEW to "https://example.org/", external.last().let { it.action to it.dataString })
        // callTel asks for the phone permission first, then dials
        send("""{"command":"callTel","params":{"tel":"01012345678"}}""", false)
        assertTrue(external.last().action!!.endsWith("REQUEST_PERMISSIONS"))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        send("""{"command":"callTel","params":{"tel":"01012345678"}}""", false)
        assertEquals(Intent.ACTION_DIAL to "tel:01012345678", external.last().let { it.action to it.dataString })
        send("""{"command":"openvc","params":{"type":3,"id":"o1001"}}""", true)
        waitFor("the order's detail") { top is OrderDetailActivity && shows("SL10010601") }
        pressBack()
        // closevc and switchBack close the page
        send("""{"command":"closevc"}""", true)
        assertTrue(top !is CommonWebViewActivity)
        click(R.id.seting_about_layout)
        waitFor("the web page again") { top is CommonWebViewActivity }
        send("""{"command":"switchBack"}""", false)
        assertTrue(top !is CommonWebViewActivity)
    }

    @Test
    fun aWebLinkAndOpenvcFromTheBridgeThreadLoadInTheView() {
        openAboutPage()
        val page = "${App.mobileUrl}/app/point.html"
        // a link the user taps is left to the view to load
        assertFalse(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, page))
        // the JS object is called on the bridge's own thread; the view is loaded on the main thread
        val js = shadowOf(webView).getJavascriptInterface("androidMessageHandler") as JSHandler
        thread { js.postMessage("""{"command":"openvc","params":{"type":1,"url":"$page"}}""") }.join()
        assertNotEquals(page, shadowOf(webView).lastLoadedUrl)
        settle()
        assertEquals(page, shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun pageThatAsksForLoginHearsOfIt() {
        launch()
        waitFor("the login screen") { top is LoginActivity }
        val push = Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(App.getContext().packageName)
                .putExtra("cn.jpush.android.EXTRA", """{"type":1,"url":"${App.mobileUrl}/app/notice.html"}""")
        RuntimeEnvironment.getApplication().sendBroadcast(push)
        settle()
        send("""{"command":"login"}""", true)
        waitFor("the login screen over the page") { top is LoginActivity }
        type(R.id.et_login_phone, "13800000000")
        type(R.id.et_login_pwd, "123456")
        click(R.id.login_btn)
        waitFor("back on the page") { top is CommonWebViewActivity }
        assertEquals(JSON.parse("""{"command":"applogin","params":{"uid":"u1"}}"""), answer())
    }
}
