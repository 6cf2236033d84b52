/*
 * Covers the settings screen, reached from the mine tab once its avatar has loaded. The update
 * test shows that nothing is offered while the server's version code equals the app's, and that a
 * higher code brings a dialog naming the new version. In that dialog 取消 closes it without sending
 * any intent, while 立即更新 sends a view intent for the configured download URL. The other test opens
 * feedback and the about page, where the URL the WebView loaded is checked. It then clears Glide's
 * disk cache through a confirmation dialog.
 */
package com.sylaza.driver.seller.mine

import android.app.AlertDialog
import android.content.Intent
import android.webkit.WebView
import com.alibaba.sdk.android.feedback.impl.FeedbackActivity
import com.bumptech.glide.Glide
import com.sylaza.driver.seller.App
import com.sylaza.driver.seller.AppTestBase
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.mine.MineTest.Companion.showsAvatar
import com.sylaza.driver.seller.ui.activity.set.MySettingActivity
import com.sylaza.driver.seller.utils.LoginUtil
import com.sylaza.driver.seller.webview.CommonWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class SettingsTest : AppTestBase() {
    private fun openSettings() {
        loginAsStoreUser()
        clickText("我的")
        waitFor("the avatar") { showsAvatar() }
        click(R.id.setting_tv)
        waitFor("settings") { top is MySettingActivity }
    }

    @Test
    fun checkForUpdateOffersOnlyAHigherVersion() {
        openSettings()
        // the server's version code equals the app's (1): nothing is offered
        LoginUtil.redPointResp = null
        click(R.id.check_update)
        waitFor("COMMON_CONFIG's answer") { LoginUtil.redPointResp != null }
        assertFalse(shows("更新提示"))

        // Raising the server's version code to 2 makes the next check offer an update, with 1.1 as
        // the version named in the dialog.
        db.config().put("androidShuziVersionStore", 2)
        db.config().put("androidVersionStore", "1.1")
        click(R.id.check_update)
        waitFor("the update dialog") { shows("更新提示") }
        assertTrue(shows("当前最新版本1.1"))
        screenshot("update_dialog")
        clickText("取消")
        waitFor("the dialog to close") { !shows("更新提示") }
        // Cancelling must not send a view intent to any browser.
        assertTrue(external.none { it.action == Intent.ACTION_VIEW })

        click(R.id.check_update)
        waitFor("the update dialog") { shows("更新提示") }
        clickText("立即更新")
        val browser = external.single { it.action == Intent.ACTION_VIEW }
        // The browser intent carries exactly the download URL from the server's config.
        assertEquals(db.config().getString("androidDownloadUrlStore"), browser.dataString)
        waitFor("the dialog to close") { !shows("更新提示") }
    }

    @Test
    fun feedbackAboutAndClearCache() {
        openSettings()
        click(R.id.feed_back_tv)
        waitFor("the feedback screen") { top is FeedbackActivity && shows("意见反馈") }
        pressBack()
        waitFor("settings") { top is MySettingActivity }

        click(R.id.seting_about_layout)
        waitFor("the about page") { top is CommonWebViewActivity }
        assertTrue(shows("关于"))
        val web = views(top.window.decorView).filterIsInstance<WebView>().single()
        // The about page is loaded from the app's mobile URL with v1=1.0 and v2=1 as query
        // parameters.
        assertEquals("${App.mobileUrl}/app/about.html?v1=1.0&v2=1", shadowOf(web).lastLoadedUrl)
        pressBack()
        waitFor("settings") { top is MySettingActivity }

        // the avatar shown on the mine tab went through Glide's disk cache
        val cache = Glide.getPhotoCacheDir(top)
        // Requiring some file besides Glide's journal makes the empty check at the end mean the
        // cache was cleared, not that it was never filled.
        assertTrue(cache.listFiles().orEmpty().any { it.name != "journal" })
        click(R.id.seting_clean_layout)
        // Clearing waits for confirmation in an alert dialog, and its positive button starts it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the cache cleared") { lastToast() == "清理完成" }
        assertTrue(cache.listFiles().orEmpty().isEmpty())
    }
}
