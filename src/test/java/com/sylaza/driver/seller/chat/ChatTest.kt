/*
 * Checks that the customer-service chat carries whoever is logged in. It opens from an order's
 * detail showing the store user's id, nick and phone. Logout clears Unicorn's user info. After
 * logging in as the second user, the chat opened from settings shows that user and not the first
 * user's nick.
 */
package com.sylaza.driver.seller.chat

import android.app.AlertDialog
import com.qiyukf.unicorn.api.ServiceMessageActivity
import com.qiyukf.unicorn.api.Unicorn
import com.sylaza.driver.seller.AppTestBase
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.ui.activity.set.MySettingActivity
import com.sylaza.driver.seller.ui.activity.store.OrderDetailActivity
import com.sylaza.driver.seller.ui.activity.user.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog

class ChatTest : AppTestBase() {
    @Test
    fun chatOpensWithTheLoggedInUsersInfo() {
        loginAsStoreUser()
        waitFor("the newest order") { shows("最新订单") }
        click(R.id.newest_order)
        waitFor("the order's detail") { top is OrderDetailActivity && shows("联系客服") }
        clickText("联系客服")
        waitFor("the chat") { top is ServiceMessageActivity }
        assertTrue(texts().toString(), shows("用户: u1") && shows("王店长 13800000000"))
        pressBack()
        pressBack()

        clickText("我的")
        click(R.id.setting_tv)
        click(R.id.seting_out_login_layout)
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Unicorn's user must already be cleared when logout settles, before the login screen is
        // used, so the next chat cannot show the previous user.
        settle()
        assertNull(Unicorn.getUserInfo())
        waitFor("the login screen") { top is LoginActivity }
        type(R.id.et_login_phone, "13900000000")
        type(R.id.et_login_pwd, "654321")
        click(R.id.login_btn)
        waitFor("back in settings") { top is MySettingActivity }
        click(R.id.contact)
        waitFor("the chat") { top is ServiceMessageActivity }
        assertTrue(texts().toString(), shows("用户: u2") && shows("13900000000") && !shows("王店长"))
    }
}
