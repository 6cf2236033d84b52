/*
 * Exercises the account screens end to end against the test backend held in db, whose log keeps
 * each request's path and params; sent reads that log to check what the app posted. Each test
 * starts from the launcher or a logged-in store user and drives views by id or by text. It waits
 * on the top activity, a toast or shown text, then checks the backend's records, LoginUtil's user
 * and the "login" shared preferences. The avatar test also seeds the device gallery through
 * MediaStore so that the image picker has an image to offer.
 */
package com.sylaza.driver.seller.account

import android.Manifest
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.provider.MediaStore
import android.widget.GridView
import cn.smssdk.SMSSDK
import com.squareup.otto.Subscribe
import com.sylaza.driver.seller.AppTestBase
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.base.TitleBaseActivity
import com.sylaza.driver.seller.event.ui.LogoutEvent
import com.sylaza.driver.seller.ui.activity.set.ChangePhoneActivity
import com.sylaza.driver.seller.ui.activity.set.ChangePwdActivity
import com.sylaza.driver.seller.ui.activity.set.MySettingActivity
import com.sylaza.driver.seller.ui.activity.user.EditSingleProfileActivity
import com.sylaza.driver.seller.ui.activity.user.LoginActivity
import com.sylaza.driver.seller.ui.activity.user.MainActivity
import com.sylaza.driver.seller.ui.activity.user.MyProfileActivity
import com.sylaza.driver.seller.utils.LoginUtil
import com.sylaza.driver.seller.utils.Utils
import com.sylaza.util.BusProvider
import com.lzy.imagepicker.ui.ImageGridActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.ByteArrayOutputStream
import java.io.File

/** The account jobs: log in, log out, reset password, change the bound phone, my profile. */
class AccountTest : AppTestBase() {
    /**
     * Returns the params of every logged request to this path, in log order; the tests take last()
     * as the newest call and isEmpty() as proof that the app never sent one.
     */
    private fun sent(path: String) = db.log.filter { it.getString("path") == path }.map { it.getJSONObject("params") }

    /**
     * Starting from the launcher ends on the login screen here, which is where each login-screen
     * test begins.
     */
    private fun openLogin() {
        launch()
        waitFor("the login screen") { top is LoginActivity }
    }

    /**
     * Fills both fields, then presses login; the screen judges the input before any request, so
     * bad input gets a toast and no backend call.
     */
    private fun login(phone: String, pwd: String) {
        type(R.id.et_login_phone, phone)
        type(R.id.et_login_pwd, pwd)
        click(R.id.login_btn)
    }

    /**
     * Logs in, switches to the mine tab and opens the profile from its user row.
     */
    private fun openProfile() {
        loginAsStoreUser()
        clickText("我的")
        click(R.id.user_layout)
        waitFor("my profile") { top is MyProfileActivity }
    }

    @Test
    fun logInChecksTheInputThenTheBackendAndStoresTheUser() {
        openLogin()
        // A three-digit phone fails the phone check first, so the password is not judged yet.
        login("123", "123456")
        assertEquals(top.getString(R.string.tis_correct_phone), lastToast())
        // With a valid phone, a five-character password fails the 6 to 18 length check instead.
        login("13800000000", "12345")
        assertEquals("请输入6~18位密码", lastToast())
        // Both refusals happened on the device: no login request reached the backend.
        assertTrue(sent("/storeUsers/login").isEmpty())

        // A wrong password does reach the backend, whose refusal is toasted while the screen stays
        // on login and no user is set.
        login("13800000000", "654321")
        waitFor("the backend's refusal") { lastToast() == "密码错误" }
        assertTrue(top is LoginActivity)
        assertFalse(LoginUtil.isLogin)

        login("13800000000", "123456")
        waitFor("the main screen") { top is MainActivity && LoginUtil.isLogin }
        // The password is sent as Utils.calc of the typed text, never as typed.
        assertEquals(Utils.calc("123456"), sent("/storeUsers/login").last().getString("pwd"))
        assertEquals("u1", LoginUtil.user!!.id)
        // The logged-in user is kept under "user" in the "login" preferences; the quoted id shows
        // the user was stored as JSON.
        val stored = top.getSharedPreferences("login", Context.MODE_PRIVATE).getString("user", "")!!
        assertTrue(stored, stored.contains("\"u1\""))
        waitFor("the store's home") { shows("最新订单") }
    }

    @Test
    fun logOutClearsTheUserAndBringsBackTheLoginScreen() {
        loginAsStoreUser()
        val events = ArrayList<LogoutEvent>()
        // Subscribes on the app's Otto bus, so the test can count the LogoutEvents posted while
        // logging out.
        val listener = object {
            @Subscribe
            fun on(e: LogoutEvent) {
                events.add(e)
            }
        }
        BusProvider.register(listener)
        clickText("我的")
        click(R.id.setting_tv)
        waitFor("the settings") { top is MySettingActivity }
        // Logging out first asks for confirmation in an AlertDialog; only its positive button
        // performs the logout.
        click(R.id.seting_out_login_layout)
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the login screen") { top is LoginActivity }
        assertEquals(1, events.size)
        assertFalse(LoginUtil.isLogin)
        // Logout leaves an empty string under "user", not a missing key, so the default null is
        // not returned.
        assertEquals("", top.getSharedPreferences("login", Context.MODE_PRIVATE).getString("user", null))
    }

    @Test
    fun resetPasswordRefusesAnUnknownPhoneThenSetsTheNewOne() {
        openLogin()
        click(R.id.forget_pwd)
        waitFor("the reset screen") { top is ChangePwdActivity && shows("重置密码") }
        type(R.id.phone_et, "13612345678")
        click(R.id.send_verification)
        // The account check answers asynchronously; the loading dialog closing marks that its
        // answer has arrived.
        waitFor("the check's answer") { !(top as TitleBaseActivity).loadingDialogIsShowing() }
        // An unknown phone is still checked once with the backend, but no code is sent and the
        // button keeps its get-code label.
        assertEquals("13612345678", sent("/storeUsers/accountChk").single().getString("account"))
        assertTrue(lastToast() != "验证码已发送" && shows("获取验证码"))

        type(R.id.phone_et, "13800000000")
        click(R.id.send_verification)
        waitFor("the code") { lastToast() == "验证码已发送" }
        // A wrong code is tried first, so the backend's refusal of a bad code is covered before
        // the real one.
        type(R.id.value_et, "abcdef")
        type(R.id.verification_et, "0")
        click(R.id.register_btn)
        waitFor("the wrong code refused") { lastToast() == "验证码错误" }
        // SMSSDK.getLastCode() gives the code sent last, letting the test type the right one.
        type(R.id.verification_et, SMSSDK.getLastCode())
        click(R.id.register_btn)
        waitFor("the login screen") { top is LoginActivity && lastToast() == "修改成功" }
        // The backend now stores Utils.calc of the new password for this account, and logging in
        // with it succeeds.
        assertEquals(Utils.calc("abcdef"), db.userByAccount("13800000000").getString("pwd"))
        loginAsStoreUser(password = "abcdef")
    }

    @Test
    fun resetPasswordChecksMainlandNumbersStartingWith16And19() {
        openLogin()
        click(R.id.forget_pwd)
        waitFor("the reset screen") { top is ChangePwdActivity }
        // Each number must pass the screen's phone check; reaching the backend's account check is
        // what proves it did.
        for (phone in listOf("16612345678", "19912345678")) {
            type(R.id.phone_et, phone)
            click(R.id.send_verification)
            waitFor("the check of $phone") { sent("/storeUsers/accountChk").any { it.getString("account") == phone } }
        }
    }

    @Test
    fun changePhoneRefusesATakenNumberAndBindsAFreeOne() {
        openProfile()
        click(R.id.user_info_phone_tv)
        waitFor("the change phone screen") { top is ChangePhoneActivity }
        // A number already held by another account is refused before any code is sent.
        type(R.id.phone_et, "13900000000")
        click(R.id.send_verification)
        waitFor("the refusal") { lastToast() == "新手机号已被占用" }

        type(R.id.phone_et, "13612345678")
        click(R.id.send_verification)
        waitFor("the code") { lastToast() == "验证码已发送" }
        type(R.id.verification_et, SMSSDK.getLastCode())
        click(R.id.register_btn)
        waitFor("back on my profile") { top is MyProfileActivity && lastToast() == "绑定成功" }
        // Binding updates both the backend's record and the in-memory LoginUtil user.
        assertEquals("13612345678", db.user("u1").getString("account"))
        assertEquals("13612345678", LoginUtil.user!!.account)
        pressBack()
        // Back on the mine tab the new account shows masked, its middle four digits hidden.
        waitFor("the account on the mine tab") { top is MainActivity && shows("136****5678") }
    }

    @Test
    fun myProfileSavesNickSexAndANewAvatar() {
        openProfile()
        // The profile is filled from a findOne request for the logged-in user's id.
        waitFor("the user") { shows("王店长") && shows("男") && shows("13800000000") }
        assertEquals("u1", sent("/storeUsers/findOne").last().getString("id"))

        click(R.id.user_info_nick_tv)
        waitFor("the nick editor") { top is EditSingleProfileActivity }
        type(R.id.edit_input, "张店长")
        clickText("修改")
        waitFor("the new nick") { top is MyProfileActivity && shows("张店长") }
        assertEquals("张店长", db.user("u1").getString("nick"))

        click(R.id.user_info_sex_tv)
        clickText("女")
        waitFor("the new sex") { shows("女") }
        // Choosing that option stores the code "2" in the backend's record, not the shown text.
        assertEquals("2", db.user("u1").getString("sex"))

        // Seeded before the picker opens, so the picker's grid lists the image.
        val png = deviceImage()
        click(R.id.profile_icon_layout)
        waitFor("the image picker") { top is ImageGridActivity }
        val grid = views(top.window.decorView).filterIsInstance<GridView>().single()
        // Selects the grid child at position 1 as the seeded image; the done button then counts
        // one of one selected.
        grid.performItemClick(grid.getChildAt(1), 1, 1)
        clickText("完成(1/1)")
        // The edit request carries an icon only after the image is uploaded, and LoginUtil takes
        // the new icon afterwards, hence two separate waits.
        waitFor("the new icon saved") { top is MyProfileActivity && sent("/storeUsers/edit").any { it.containsKey("icon") } }
        waitFor("the new icon taken") { LoginUtil.user!!.icon == db.user("u1").getString("icon") }
        val icon = db.user("u1").getString("icon")
        // The icon URL points at the test backend's media path; the key after "/media/" names the
        // stored object, whose bytes must equal the PNG, and an upload token was asked for first.
        assertTrue(icon, icon.startsWith("http://127.0.0.1:28080/media/"))
        assertArrayEquals(png, db.objects[icon.substringAfter("/media/")]!!.bytes)
        assertTrue(sent("/ali/token").isNotEmpty())
    }

    /** An image in the device's gallery (MediaStore), as the picker lists it; returns its bytes. */
    private fun deviceImage(): ByteArray {
        val app = RuntimeEnvironment.getApplication()
        // Grants both the older and the newer image-read permission, so the picker may query the
        // gallery at either API level.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES)
        val bytes = ByteArrayOutputStream().also {
            // A 40x40 solid green PNG; PNG ignores the quality value, and these bytes are returned
            // for comparing with what was uploaded.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "avatar.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        }
        // Inserting only creates the MediaStore row; its DATA column names a file path that must
        // then be written, parent folders included, for the image to have content.
        val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        val c = app.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)!!
        c.use { it.moveToFirst(); File(it.getString(0)).apply { parentFile.mkdirs() }.writeBytes(bytes) }
        return bytes
    }
}
