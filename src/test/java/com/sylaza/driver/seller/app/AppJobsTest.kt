/*
 * Covers app-wide behaviour: start-up configuration, the crash handler, the return to the
 * foreground, a forced upgrade, the welcome ad and the guide popup. WatchedCrashReport shadows
 * CrashReport so a test can record each caught exception while still passing it to the real method
 * through Robolectric's reflector. BuglyUpgrade supplies the upgrade answer and counts downloads.
 * These shadows and LocationUtils keep static state that lives across tests, so clearStatics
 * resets it after each one.
 */
package com.sylaza.driver.seller.app

import android.Manifest
import android.app.AlarmManager
import android.location.Location
import android.location.LocationManager
import android.os.Process
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.ImageView
import com.lzy.imagepicker.ImagePicker
import com.sylaza.driver.seller.App
import com.sylaza.driver.seller.AppTestBase
import com.sylaza.driver.seller.BuglyUpgrade
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.bean.AdBean
import com.sylaza.driver.seller.instance.LocationUtils
import com.sylaza.driver.seller.mvp.model.ADControlModel
import com.sylaza.driver.seller.net.RequestApiInfo
import com.sylaza.driver.seller.net.VolleyImpl
import com.sylaza.driver.seller.net.interfaces.IReqHandler
import com.sylaza.driver.seller.net.resp.RedPointResp
import com.sylaza.driver.seller.service.AppInitService
import com.sylaza.driver.seller.ui.activity.WelcomeActivity
import com.sylaza.driver.seller.ui.activity.user.LoginActivity
import com.sylaza.driver.seller.ui.activity.user.MainActivity
import com.sylaza.driver.seller.ui.views.RookieGuideManager
import com.sylaza.driver.seller.utils.LoginUtil
import com.sylaza.driver.seller.utils.SystemParameter
import com.sylaza.driver.seller.webview.CommonWebViewActivity
import com.sylaza.util.ImagePickerGlideImageLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowProcess
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import org.robolectric.util.reflector.Static
import com.tencent.bugly.crashreport.CrashReport

/** Notes the reports the app hands to Bugly, which then takes them as it does. */
@Implements(CrashReport::class)
class WatchedCrashReport {
    /**
     * Companion members become the static methods the shadow replaces; reported is shared by every
     * test that uses this shadow and is cleared after each.
     */
    companion object {
        val reported = ArrayList<Throwable>()

        @JvmStatic @Implementation
        fun postCatchedException(e: Throwable) {
            reported.add(e)
            // Forwards to the unshadowed CrashReport method, so recording does not stop the
            // report.
            reflector(Real::class.java).postCatchedException(e)
        }
    }

    @ForType(CrashReport::class)
    interface Real {
        @Static @Direct
        fun postCatchedException(e: Throwable)
    }
}

/** The app-wide jobs: start-up, crash restart, return to the foreground, forced upgrade, welcome, guide. */
class AppJobsTest : AppTestBase() {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Counts logged user-info requests while holding db's monitor.
     */
    private fun userRefreshes() = synchronized(db) { db.log.count { it["path"] == RequestApiInfo.GET_USER_INFO.type } }

    @After
    fun clearStatics() {
        BuglyUpgrade.published = null
        BuglyUpgrade.downloads = 0
        LocationUtils.locationStr = null
        WatchedCrashReport.reported.clear()
    }

    @Test
    fun startUpSetsHostsQueueAndRunsItsInitService() {
        // Start-up takes the release hosts from the string resources.
        assertEquals(app.getString(R.string.release_api_base_host_url), App.hostUrl)
        assertEquals(app.getString(R.string.release_mobile_api_base_host_url), App.mobileUrl)
        var config: RedPointResp? = null
        // A real request through the queue shows it was set up at start-up; the error callback
        // fails the test at once instead of leaving the wait to run out.
        VolleyImpl.startVolley(RequestApiInfo.COMMON_CONFIG, null, object : IReqHandler<RedPointResp> {
            override fun onRequestSuccess(data: RedPointResp) { config = data }
            override fun onRequestError(code: Int, errMsg: String) = fail("$code $errMsg")
        })
        waitFor("the common config through the request queue") { config != null }
        assertEquals("400-800-8888", config!!.seekPhone)
        // Start-up ran exactly one service, AppInitService, in the foreground with notification id
        // 1, and it stopped itself.
        val service = services.single()
        assertTrue(service is AppInitService)
        assertEquals(1, shadowOf(service).lastForegroundNotificationId)
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertTrue(ImagePicker.getInstance().imageLoader is ImagePickerGlideImageLoader)
    }

    @Test
    @Config(shadows = [WatchedCrashReport::class])
    fun crashIsReportedToastedAndRestartsAtTheLauncher() {
        launch()
        waitFor("the login screen") { top is LoginActivity }
        // An exception on a plain thread is uncaught, so the app's crash handler runs; the checks
        // below show it reported, toasted, scheduled an alarm and ended the process.
        Thread { throw IllegalStateException("crash under test") }.start()
        // Waits up to 30000 instead of the default, for the process kill that the handler's work
        // ends with.
        waitFor("the app to end", 30000) { ShadowProcess.wasKilled(Process.myPid()) }
        assertEquals(app.getString(R.string.sorry_program_will_restart), lastToast())
        // The restart is the next scheduled alarm, whose pending intent targets the launcher
        // activity.
        val restart = shadowOf(app.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        assertEquals(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component,
                shadowOf(restart.operation).savedIntent.component)
        // The shadow saw exactly one report, this exception.
        assertEquals("crash under test", WatchedCrashReport.reported.single().message)
    }

    @Test
    fun backFromTheBackgroundRefreshesUserAndLocation() {
        loginAsStoreUser()
        // Location permission, an enabled network provider and a recent last-known fix let the app
        // read a location on its return.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER,
                Location(LocationManager.NETWORK_PROVIDER).apply { longitude = 121.47; latitude = 31.23; time = System.currentTimeMillis() })
        // Changing the nick on the backend makes a refresh visible in LoginUtil's user.
        db.user("u1")["nick"] = "李店长"
        val before = userRefreshes()
        // going to another screen and back is no return from the background
        CommonWebViewActivity.startThisActivity("${App.mobileUrl}/app/about.html")
        settle()
        pressBack()
        // Opening another screen and coming back triggers neither a user refresh nor a location
        // read.
        assertTrue(top is MainActivity && userRefreshes() == before && LocationUtils.locationStr == null)
        // A real return from the background refreshes the user exactly once and stores the fix as
        // lon then lat.
        leaveAndReturn()
        waitFor("the refreshed user") { LoginUtil.user?.nick == "李店长" }
        assertEquals(before + 1, userRefreshes())
        assertEquals("{lon:121.47,lat:31.23}", LocationUtils.locationStr)
    }

    @Test
    fun forcedUpgradeOffersTheNewVersionAndDownloadsIt() {
        launch()
        waitFor("the login screen") { top is LoginActivity }
        BuglyUpgrade.publish("修复已知问题，提升稳定性")
        // A minimum store version one above the app's own makes the upgrade forced; the published
        // upgrade gives the offer its feature text.
        db.config()["androidMinVersionStore"] = SystemParameter.getVersionCode() + 1
        type(R.id.et_login_phone, "13800000000")
        type(R.id.et_login_pwd, "123456")
        click(R.id.login_btn)
        waitFor("the upgrade offer") { shows("版本更新") }
        assertTrue(top is LoginActivity && shows("修复已知问题，提升稳定性"))
        screenshot("upgrade_offer")
        clickText("立即更新")
        waitFor("the offer to close") { !shows("版本更新") }
        // Choosing to update started one download, and the login never completed.
        assertEquals(1, BuglyUpgrade.downloads)
        assertFalse(LoginUtil.isLogin)
    }

    @Test
    fun welcomeShowsTheStoredAdWhoseTapOpensItsPage() {
        val page = "${App.mobileUrl}/app/notice.html"
        // A stored ad flagged to show, together with a stored user, makes the welcome screen show
        // that ad.
        ADControlModel.saveAd(AdBean().apply { imgurl = "${App.hostUrl}/media/seed/store-1.png"; clickurl = page; isNeedShow = true })
        app.getSharedPreferences("login", 0).edit().putString("user", """{"id":"u1","account":"13800000000"}""").commit()
        launch()
        val ad = top.findViewById<ImageView>(R.id.welcome_ad_iv)
        assertTrue(top is WelcomeActivity && ad.isShown)
        waitFor("the ad's image") { ad.drawable != null }
        screenshot("welcome_ad")
        click(R.id.welcome_ad_iv)
        waitFor("the ad's page") { top is CommonWebViewActivity }
        // The web view loaded exactly the ad's click URL.
        assertEquals(page, shadowOf(views(top.window.decorView).filterIsInstance<WebView>().first()).lastLoadedUrl)
        pressBack()
        // Back from the ad's page lands on the main screen, as a stored user would.
        waitFor("the home panel") { top is MainActivity }
    }

    @Test
    fun aGuideShownOverAScreenClosesOnATap() {
        loginAsStoreUser()
        // The guide is a popup window shown over the current activity.
        RookieGuideManager.getInstance().show(top, R.drawable.bg_blue)
        val guide = shadowOf(app).latestPopupWindow
        assertTrue(guide.isShowing)
        screenshot("guide")
        // An ACTION_UP delivered to the popup's content view dismisses it.
        guide.contentView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100f, 100f, 0))
        assertFalse(guide.isShowing)
    }
}
