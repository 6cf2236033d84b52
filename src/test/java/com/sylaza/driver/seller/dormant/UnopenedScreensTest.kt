/*
 * Starts activities that no other screen opens directly through the test base, then drives them
 * with clicks and typing. It checks what each one leaves behind: the payment choice kept in
 * PayDialogM, the screens the account rows lead to, the result intent of the edit screen, and the
 * request and toast of the add-phone screen. The pay test starts the same activity a second time
 * to read the stored choice back through the icons it draws.
 */
package com.sylaza.driver.seller.dormant

import android.app.Activity
import android.widget.ImageView
import com.sylaza.driver.seller.AppTestBase
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.mvp.model.PayDialogM
import com.sylaza.driver.seller.ui.activity.pay.PayMethodActivity
import com.sylaza.driver.seller.ui.activity.set.ChangePhoneActivity
import com.sylaza.driver.seller.ui.activity.set.ChangePwdActivity
import com.sylaza.driver.seller.ui.activity.set.SetingAccountActivity
import com.sylaza.driver.seller.ui.activity.user.AddPhoneActivity
import com.sylaza.driver.seller.ui.activity.user.EditActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The declared activities that no screen of the app opens, started directly as Android would. */
class UnopenedScreensTest : AppTestBase() {
    /**
     * Reads which drawable resource the ImageView with this id in the top activity was created
     * from. It uses the Robolectric shadow, so selected and unselected icons are told apart by
     * resource id rather than by pixels.
     */
    private fun icon(id: Int) = shadowOf(top.findViewById<ImageView>(id).drawable).createdFromResId

    @Test
    fun payMethodSavesTheChoiceAndCloses() {
        val screen = start(PayMethodActivity::class.java)
        clickText("微信支付")
        // Choosing a method finishes the screen at once, so it is already destroyed when the click
        // returns.
        assertTrue(screen.isDestroyed)
        assertEquals(PayDialogM.WeChat, PayDialogM.getPayMethod())
        // The second start shows the stored choice: the weixin icon draws icon_selected and the
        // ali icon draws icon_select.
        start(PayMethodActivity::class.java)
        assertEquals(R.drawable.icon_selected, icon(R.id.weixin_iv))
        assertEquals(R.drawable.icon_select, icon(R.id.ali_iv))
        screenshot("dormant_pay_method")
        clickText("支付宝支付")
        assertEquals(PayDialogM.ALi, PayDialogM.getPayMethod())
    }

    @Test
    fun accountSettingsShowsTheMaskedPhoneAndOpensChangePhoneAndChangePassword() {
        loginAsStoreUser()
        start(SetingAccountActivity::class.java)
        // The bound phone shows masked, with only its last four digits in clear.
        assertTrue(shows("*******0000"))
        screenshot("dormant_account")
        click(R.id.seting_account_bind_phone_layout)
        assertTrue(top is ChangePhoneActivity)
        pressBack()
        // The ids cross over: seting_account_change_phone_layout is the row that leads to
        // ChangePwdActivity.
        click(R.id.seting_account_change_phone_layout)
        assertTrue(top is ChangePwdActivity && shows("重置密码"))
    }

    @Test
    fun editHandsBackTheTypedText() {
        val screen = start(EditActivity::class.java)
        type(R.id.editText, "周末照常营业")
        screenshot("dormant_edit")
        clickText("保存")
        assertTrue(screen.isFinishing)
        // The typed text comes back under EditActivity.Intent_Gleg as a CharSequence, so it is
        // compared through toString.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("周末照常营业", shadowOf(screen).resultIntent.getCharSequenceExtra(EditActivity.Intent_Gleg).toString())
    }

    @Test
    fun addPhoneChecksTheNumberButSendsNoCode() {
        start(AddPhoneActivity::class.java)
        type(R.id.phone_et, "13612345678")
        click(R.id.send_verification)
        // The send button only asks /storeUsers/accountChk about the number; no code is obtained,
        // so the register step below is refused.
        waitFor("the number checked") { db.log.any { it.getString("path") == "/storeUsers/accountChk" } }
        type(R.id.verification_et, "1234")
        click(R.id.register_btn)
        waitFor("the code refused") { lastToast() == "请先获取验证码" }
        screenshot("dormant_add_phone")
    }
}
