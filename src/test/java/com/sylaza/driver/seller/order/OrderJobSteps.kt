package com.sylaza.driver.seller.order

import android.app.Dialog
import android.content.ContentValues
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.KeyEvent
import android.widget.Button
import android.widget.EditText
import android.widget.NumberPicker
import com.sylaza.driver.seller.AppTestBase
import com.sylaza.driver.seller.R
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Steps the order-job tests share: reaching an order's detail, the picker dialog, the gallery, keys. */

/** Makes the order the store's newest, logs in and opens it from the home screen's newest-order row. */
fun AppTestBase.openOrderFromHome(id: String) {
    db.order(id).put("date", System.currentTimeMillis())
    loginAsStoreUser()
    waitFor("the newest order on the home screen") { shows("最新订单") }
    click(R.id.newest_order)
    val code = db.order(id).getString("code")
    waitFor("the detail of $id") { top.javaClass.simpleName == "OrderDetailActivity" && shows(code) }
}

/** Turns the wheels of the open picker dialog to the given rows and presses its confirm button. */
fun AppTestBase.pickInDialog(vararg rows: Int) {
    val dialog: Dialog = ShadowDialog.getLatestDialog()
    val all = views(dialog.window!!.decorView)
    all.filterIsInstance<NumberPicker>().forEachIndexed { i, picker ->
        picker.value = rows[i]
        shadowOf(picker).onValueChangeListener.onValueChange(picker, 0, rows[i])
    }
    all.filterIsInstance<Button>().first { it.text == "确定" }.performClick()
    settle()
}

/** Puts a picture (a real PNG file) into the device's media store, as a camera app would. */
fun addGalleryPicture(name: String) {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_EXTERNAL_STORAGE")
    val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, name)
        put(MediaStore.Images.Media.MIME_TYPE, "image/png")
    })!!
    val path = app.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)!!.use { it.moveToFirst(); it.getString(0) }
    File(path).apply { parentFile!!.mkdirs() }.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
}

/** Presses and releases Enter on a text field. */
fun AppTestBase.pressEnter(id: Int) {
    val field = top.findViewById<EditText>(id)
    field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
    field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
    settle()
}

/** Fails unless the screen shows each of the texts. */
fun AppTestBase.assertShows(vararg wanted: String) {
    val missing = wanted.filter { !shows(it) }
    if (missing.isNotEmpty()) throw AssertionError("$missing not shown; the screen shows ${texts()}")
}
