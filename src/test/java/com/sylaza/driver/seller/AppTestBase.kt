package com.sylaza.driver.seller

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Picture
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.sylaza.driver.seller.common.panel.PanelManager
import com.sylaza.driver.seller.utils.LoginUtil
import com.sylaza.util.BaseActivityManager
import com.sylaza.util.BusProvider
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import server.Server
import server.Store
import java.io.File
import java.time.Duration
import java.io.FileOutputStream

/**
 * Runs the app under Robolectric against the backend replacement (stubs/server, fresh seed data
 * each test) and plays the part of Android's activity stack: every activity the app starts is
 * built and shown, results go back to the activity that asked for them, and the one below comes
 * back when the top one finishes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi", shadows = [RealTabHost::class, RealTabSpec::class, BuglyUpgrade::class])
abstract class AppTestBase {
    lateinit var server: Server
    private val stack = ArrayList<Entry>()
    private var first: Activity? = null

    private class Entry(val controller: ActivityController<out Activity>, val parent: Activity?, val requestCode: Int?) {
        val activity: Activity get() = controller.get()
    }

    val db: Store get() = server.data()

    /** Services the app started, as the harness created and started them, in that order. */
    val services = ArrayList<Service>()

    /** Intents for other apps (browser, dialer, share sheet, home screen), in the order sent. */
    val external = ArrayList<Intent>()

    /** The activity on top of the stack. */
    val top: Activity get() = stack.last().activity

    @Before
    fun startBackend() {
        server = Server.start(28080)
    }

    @After
    fun tearDown() {
        stack.asReversed().forEach { runCatching { close(it) } }
        stack.clear()
        server.stop()
        resetAppState()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until cond holds; the backend answers on Volley's threads. */
    fun waitFor(what: String, timeoutMs: Long = 15000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // time runs on as it would: frames are drawn, delayed work comes due
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Robolectric lays out but never draws; scrollers (a ViewPager's page change) move on in draw
            stack.lastOrNull()?.activity?.window?.decorView?.takeIf { it.width > 0 }?.let { v -> Picture().apply { v.draw(beginRecording(v.width, v.height)); endRecording() } }
            settle()
            if (cond()) return
            if (System.currentTimeMillis() > end) {
                val seen = stack.lastOrNull()?.let { screenshot("timeout"); "${it.activity.javaClass.simpleName} showing ${texts()}" }
                fail("timed out waiting for $what; on screen: $seen")
            }
            Thread.sleep(20)
        }
    }

    /** Starts an activity as Android would and follows the app to the screen it reaches. */
    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T {
        val controller = Robolectric.buildActivity(cls, intent)
        stack.add(Entry(controller, null, null))
        if (first == null) first = controller.get()
        controller.setup()
        settle()
        @Suppress("UNCHECKED_CAST")
        return controller.get() as T
    }

    /** Starts the launcher activity named in the manifest. */
    fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return start(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
    }

    /** Builds what the app started and closes what it finished, until nothing changes. */
    fun settle() {
        var changed = true
        while (changed) {
            changed = false
            idle()
            // services the app starts are created and started as Android would (AppInitService sets up the image picker)
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedService?.let {
                changed = true
                services.add(Robolectric.buildService(Class.forName(it.component!!.className).asSubclass(Service::class.java), it).create().startCommand(0, 1).get())
            }
            // one list of started activities for the whole app, whichever activity is asked;
            // Robolectric hands out the newest first, Android starts them in the order asked
            val started = first?.let { a -> generateSequence { shadowOf(a).nextStartedActivityForResult }.toList().asReversed() }.orEmpty()
            for (next in started) {
                changed = true
                open(next.intent, if (next.requestCode >= 0) next.requestCode else null)
            }
            stack.lastOrNull { it.activity.isFinishing }?.let {
                changed = true
                val below = if (it === stack.last()) stack.getOrNull(stack.size - 2)?.takeIf { b -> !b.activity.isFinishing } else null
                close(it, below)
                stack.remove(it)
            }
        }
    }

    private fun open(intent: Intent, requestCode: Int?) {
        if (intent.component == null) {
            external.add(intent)
            return
        }
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val flags = intent.flags
        if (flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) stack.forEach { it.activity.finish() }
        val existing = stack.lastOrNull { it.activity.javaClass == cls && !it.activity.isFinishing }
        if (flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 && existing != null) {
            stack.subList(stack.indexOf(existing) + 1, stack.size).forEach { it.activity.finish() }
            if (flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) existing.controller.newIntent(intent)
            return
        }
        val parent = BaseActivityManager.activeActivity ?: stack.lastOrNull()?.activity
        stack.lastOrNull()?.takeIf { !it.activity.isFinishing }?.controller?.pause()
        val controller = Robolectric.buildActivity(cls, intent)
        stack.add(Entry(controller, parent, requestCode))
        controller.setup()
        stack.filter { it.controller !== controller && !it.activity.isFinishing }.forEach { it.controller.stop() }
    }

    /** As on Android, the activity below (if any) comes back before the closed one stops. */
    private fun close(entry: Entry, below: Entry? = null) {
        val activity = entry.activity
        if (entry.parent != null && entry.requestCode != null) {
            val shadow = shadowOf(activity)
            shadowOf(entry.parent).receiveResult(activity.intent, shadow.resultCode, shadow.resultIntent)
        }
        if (!activity.isDestroyed) entry.controller.pause()
        below?.controller?.restart()?.resume()
        if (!activity.isDestroyed) entry.controller.stop().destroy()
    }

    /** The home key, then back to the app: the top activity stops and comes to the front again. */
    fun leaveAndReturn() {
        stack.last().controller.pause().stop()
        settle()
        stack.last().controller.restart().resume()
        settle()
    }

    /** Android rebuilds the top activity, as on a configuration change. */
    fun recreate() {
        stack.last().controller.recreate()
        settle()
    }

    /** Presses the system back key on the top activity. */
    fun pressBack() {
        top.onBackPressed()
        settle()
    }

    fun type(id: Int, text: String, activity: Activity = top) {
        activity.findViewById<EditText>(id).setText(text)
    }

    fun click(id: Int, activity: Activity = top) {
        val view = activity.findViewById<View>(id)
        check(view.performClick()) { "nothing handles a click on ${activity.resources.getResourceEntryName(id)}" }
        settle()
    }

    fun clickText(text: String, activity: Activity = top) {
        val view = views(activity.window.decorView).firstOrNull { it is TextView && it.text.toString() == text && it.isShown }
                ?: fail("no view shows \"$text\"; the screen shows ${texts(activity)}") as Nothing
        var clickable: View? = view
        while (clickable != null && !clickable.hasOnClickListeners()) clickable = clickable.parent as? View
        check((clickable ?: view).performClick())
        settle()
    }

    fun views(root: View): List<View> =
            listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /** The texts the screen shows, top to bottom. */
    fun texts(activity: Activity = top): List<String> =
            views(activity.window.decorView).filter { it is TextView && it.isShown && it.text.isNotBlank() }.map { (it as TextView).text.toString() }

    fun shows(text: String, activity: Activity = top) = texts(activity).any { it.contains(text) }

    /** True once every request the app sent is answered and the answer handled on the main thread. */
    fun requestsAnswered(): Boolean {
        val current = com.android.volley.RequestQueue::class.java.getDeclaredField("mCurrentRequests").apply { isAccessible = true }.get(App.getRequestQueue()) as Set<*>
        return synchronized(current) { current.isEmpty() }
    }

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

    fun screenshot(name: String, activity: Activity = top): File {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshots/$name.png")
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * Logs in as the seeded store user the way a user does: from the launcher to the login
     * screen, account and password typed, login pressed; returns the main screen.
     */
    fun loginAsStoreUser(account: String = "13800000000", password: String = "123456"): Activity {
        if (stack.isEmpty()) launch()
        waitFor("the login screen") { top.javaClass.simpleName == "LoginActivity" }
        type(R.id.et_login_phone, account)
        type(R.id.et_login_pwd, password)
        click(R.id.login_btn)
        // the home tiles pass on the store that loadStore brings after the login
        waitFor("the main screen") { top.javaClass.simpleName == "MainActivity" && LoginUtil.isLogin && LoginUtil.storeId != null }
        return top
    }

    /** The app keeps state in statics, which outlive one test's Application under Robolectric. */
    private fun resetAppState() {
        fun field(cls: Class<*>, name: String) = cls.getDeclaredField(name).apply { isAccessible = true }
        listOf("userBean", "storeId", "redPointResp", "imei").forEach { field(LoginUtil::class.java, it).set(null, null) }
        (field(BaseActivityManager::class.java, "activities").get(null) as MutableList<*>).clear()
        BaseActivityManager.activeActivity = null
        (field(PanelManager::class.java, "panels").get(PanelManager.getInstance()) as MutableList<*>).clear()
        (field(com.squareup.otto.Bus::class.java, "handlersByType").get(BusProvider.getInstance()) as MutableMap<*, *>).clear()
        (field(App::class.java, "requestQueue").get(null) as com.android.volley.RequestQueue?)?.stop()
        field(App::class.java, "requestQueue").set(null, null)
        App.userChanged = false
        // Glide keeps its caches (memory, and disk under the first test's cache dir) in statics
        field(com.bumptech.glide.Glide::class.java, "glide").set(null, null)
        field(com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper::class.java, "wrapper").set(null, null)
    }
}
