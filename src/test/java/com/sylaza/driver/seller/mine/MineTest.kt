/*
 * Checks the mine tab: the masked account and the seeded avatar, the user data fetched again each
 * time the tab is shown, the switch to another user after logging out and in, and the cards and
 * distribution lists. The avatar check is an AppTestBase extension in the companion; it draws the
 * avatar view and tests the colour of its centre pixel.
 */
package com.sylaza.driver.seller.mine

import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import com.sylaza.driver.seller.AppTestBase
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.ui.activity.base.CommonListActivity
import com.sylaza.driver.seller.ui.activity.set.MySettingActivity
import com.sylaza.driver.seller.ui.activity.user.LoginActivity
import com.sylaza.driver.seller.ui.activity.user.MainActivity
import com.sylaza.driver.seller.utils.LoginUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog

class MineTest : AppTestBase() {
    companion object {
        /** The centre of the view shows the seeded avatar of u1, a purple square (#9013fe, seed.json). */
        fun AppTestBase.showsAvatar(): Boolean {
            val view = top.findViewById<View>(R.id.myinfo_user_icon)
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // The centre pixel keeps clear of the edges, where the image may be cropped or
            // rounded.
            val c = bitmap.getPixel(view.width / 2, view.height / 2)
            // Ranges rather than exact values tolerate resampling; #9013fe passes, since red 0x90
            // is in range, green 0x13 is under 0x30 and blue 0xfe is over 0xe0.
            return Color.red(c) in 0x80..0xa0 && Color.green(c) < 0x30 && Color.blue(c) > 0xe0
        }
    }

    @Test
    fun mineShowsTheUserRefreshedFromTheServerAndAfterLogin() {
        loginAsStoreUser()
        clickText("我的")
        waitFor("the masked account and the avatar") { shows("138****0000") && showsAvatar() }
        screenshot("mine")

        // the account changes on the server: the next showing brings GET_USER_INFO's answer
        db.user("u1").put("account", "13811112222")
        // Counts the log first, so only requests made after this point are checked.
        val asked = db.log.size
        clickText("首页")
        clickText("我的")
        // The answer has arrived once LoginUtil.user carries the new account, even if the view
        // still shows the old one.
        waitFor("GET_USER_INFO") { synchronized(db) { db.log.drop(asked).any { it.getString("path") == "/storeUsers/findOne" } } && LoginUtil.user?.account == "13811112222" }
        clickText("首页")
        // Showing the tab once more displays the refreshed account, masked down to its last four
        // digits.
        clickText("我的")
        waitFor("the new account") { shows("138****2222") }

        // logged out and in as another user, the tab shows that user
        click(R.id.setting_tv)
        click(R.id.seting_out_login_layout)
        // Confirms the logout dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
        waitFor("the login screen") { top is LoginActivity }
        type(R.id.et_login_phone, "13900000000")
        type(R.id.et_login_pwd, "654321")
        click(R.id.login_btn)
        // Login returns to settings; back then leads to the main screen.
        waitFor("back on settings") { top is MySettingActivity && LoginUtil.isLogin }
        pressBack()
        // The tab must show the second user and no trace of the first.
        waitFor("the mine tab of the second user") { top is MainActivity && shows("139****0000") && !shows("138****2222") }
    }

    @Test
    fun cardsAndDistributionListTheUsersRecords() {
        loginAsStoreUser()
        clickText("我的")
        click(R.id.cards_layout)
        waitFor("the cards") { top is CommonListActivity && shows("招商银行") }
        // The first five texts are the page title followed by the seeded card's fields, in order.
        assertEquals(listOf("我的银行卡", "招商银行", "6225880123456789", "王店长", "13800000000"), texts().take(5))
        pressBack()
        click(R.id.car_info_layout_12)
        // header: users invited by u1 (u2, u3); rows: u1's records, newest first
        waitFor("the distribution centre") { top is CommonListActivity && shows("分销人数：2") }
        screenshot("distribution")
        val t = texts()
        // A failing check prints all the texts as its message.
        assertTrue(t.toString(), t.indexOf("获得分销奖励 ¥50.00") < t.indexOf("邀请 139****0000 注册成功"))
        assertTrue(t.toString(), t.contains("邀请 137****0000 注册成功"))
    }
}
