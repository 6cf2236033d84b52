/*
 * Logs in as the seeded store user and works through each job of the home tab: the newest order
 * and review rows, the unread badge, the store profile, the service switches, the charts, the
 * reviews with their images, and QR redemption. Expected values come from the test base's db, and
 * its request log, filtered by path, shows what the app sent. Tests change db before or between
 * loads, then post UpdateHome or reopen a screen to see the change. Lists in db that may change
 * while the app runs are read and written inside synchronized(db).
 */
package com.sylaza.driver.seller.home

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RatingBar
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.alibaba.fastjson.JSONObject
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.sylaza.driver.seller.App
import com.sylaza.driver.seller.AppTestBase
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.event.UpdateHome
import com.sylaza.driver.seller.ui.activity.HomeConsultationFragment
import com.sylaza.driver.seller.ui.activity.HomeFragment
import com.sylaza.driver.seller.ui.activity.QrCodeScanActivity
import com.sylaza.driver.seller.ui.activity.base.BigImageViewPageActivity
import com.sylaza.driver.seller.ui.activity.base.CommonListActivity
import com.sylaza.driver.seller.ui.activity.store.OrderDetailActivity
import com.sylaza.driver.seller.ui.activity.store.ServiceDetailActivity
import com.sylaza.driver.seller.ui.activity.store.StoreChartActivity
import com.sylaza.driver.seller.ui.activity.user.MainActivity
import com.sylaza.driver.seller.ui.activity.user.ServiceSwitchActivity
import com.sylaza.driver.seller.ui.activity.user.StoreManageActivity
import com.sylaza.driver.seller.ui.activity.user.UserDetailActivity
import com.sylaza.driver.seller.utils.LoginUtil
import com.sylaza.ui.view.NineGridImageLayout
import com.sylaza.util.BusProvider
import me.dm7.barcodescanner.zxing.ZXingScannerView
import uk.co.senab.photoview.PhotoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date

/** The home tab's jobs, each from the launcher as the seeded store user. */
class HomeTabTest : AppTestBase() {
    /**
     * Formats a millisecond time as hour and minute in the default zone, which is how the home
     * rows print the time of an order or review. For example, a date at 14:05 local time gives
     * "14:05".
     */
    private fun hm(date: Long) = SimpleDateFormat("HH:mm").format(Date(date))
    private fun text(id: Int) = top.findViewById<TextView>(id).text.toString()
    /**
     * Copies the logged requests for this path under the db lock, so the list cannot change while
     * it is being counted.
     */
    private fun requests(path: String) = synchronized(db) { db.log.filter { it.getString("path") == path } }
    /** Every store load has sent its home figures request, and all of them are answered. */
    private fun loadsAnswered() = requests("/stores/index").size == requests("/stores/loadStore").size && requestsAnswered()
    /**
     * Returns the views of this class or a subclass in the top activity that are actually shown,
     * so hidden copies are not counted.
     */
    private fun all(cls: Class<out View>) = views(top.window.decorView).filter { cls.isInstance(it) && it.isShown }

    /** Opens the big image viewer from the image, waits for it to show the page's image, goes back. */
    private fun viewImage(image: View, page: String) {
        // performClick is true only if a listener ran; settle lets the viewer activity start
        // before the wait.
        assertTrue(image.performClick()); settle()
        waitFor("the big image viewer") { top is BigImageViewPageActivity && shows(page) }
        // The page counts as loaded only once a PhotoView holds a drawable.
        waitFor("the image") { all(PhotoView::class.java).any { (it as PhotoView).drawable != null } }
        pressBack()
    }

    @Test
    fun dashboardShowsNewestOrderAndReviewWithBadgeAndReloadsOnUpdateHome() {
        loginAsStoreUser()
        waitFor("the newest order and review") { shows("最新订单") && shows("最新评价") }
        assertEquals("s1", LoginUtil.storeId)
        // The row reads as the masked phone, then "用户", then the hh:mm of the seeded order's date,
        // then the service in brackets.
        assertEquals("136****0001 用户${hm(db.order("o1001").getLongValue("date"))}下单了 [常规保养]", text(R.id.new_order_tv))
        assertEquals("136****0002 用户${hm(db.find("topics", "tp2").getLongValue("date"))}评论了 [洗得挺干净，就是等的时间有点长。]", text(R.id.new_comment_tv))
        // the red point of the orders waiting to be accepted (2) is drawn on the order tile
        val tile = top.findViewById<View>(R.id.order_manage_red_text)
        // Draws the tile into an offscreen bitmap and counts pure red pixels; the threshold of
        // more than 50 asks for a painted dot rather than a few stray pixels.
        val bitmap = Bitmap.createBitmap(tile.width, tile.height, Bitmap.Config.ARGB_8888).also { tile.draw(Canvas(it)) }
        assertTrue((0 until tile.width).flatMap { x -> (0 until tile.height).map { y -> bitmap.getPixel(x, y) } }.count { it == Color.RED } > 50)

        // a newer order comes in; the event reloads the home figures, the row opens that order
        // an answer to the login's loads that came after the new one would put the old order back
        waitFor("the loads of the login") { loadsAnswered() }
        // Making o1004 the newest order only changes the data; nothing shows until the reload.
        synchronized(db) { db.order("o1004").put("date", System.currentTimeMillis()) }
        // The count taken before the post proves that the event caused exactly one more
        // /stores/index request.
        val loads = requests("/stores/index").size
        BusProvider.post(UpdateHome())
        waitFor("the new newest order") { shows("136****0004 用户") }
        assertEquals(loads + 1, requests("/stores/index").size)
        assertTrue(text(R.id.new_order_tv).endsWith("下单了 [发动机异响检测]"))
        // The newest-order row opens that order, which is identified by its code on the detail
        // screen.
        click(R.id.newest_order)
        waitFor("the order's detail") { top is OrderDetailActivity && shows("SL10040601") }
    }

    @Test
    fun newestReviewWithoutAnOrderShowsTheReviewAndOpensTheReviews() {
        // the store has no order to show and, on the first load, no review either
        val reviews = synchronized(db) { db.list("topics").filter { (it as JSONObject).getString("storeId") == "s1" } }
        synchronized(db) { db.list("topics").removeAll(reviews); db.list("orders").removeIf { (it as JSONObject).getString("storeId") == "s1" } }
        loginAsStoreUser()
        waitFor("the home figures") { loadsAnswered() }
        // With no review, the review row has no click listener at all.
        assertTrue(!top.findViewById<View>(R.id.newest_comment).hasOnClickListeners())
        // Putting the reviews back and posting UpdateHome brings up the review row, although there
        // is still no order.
        synchronized(db) { db.list("topics").addAll(reviews) }
        BusProvider.post(UpdateHome())
        waitFor("the newest review") { shows("最新评价") }
        assertEquals("136****0002 用户${hm(db.find("topics", "tp2").getLongValue("date"))}评论了 [洗得挺干净，就是等的时间有点长。]", text(R.id.new_comment_tv))
        click(R.id.newest_comment)
        waitFor("the reviews") { top is CommonListActivity && shows("用户评价") }
    }

    @Test
    fun homeAndMessageTabsLeaveTheEventBusWhenTheMainScreenCloses() {
        // loginAsStoreUser returns the top activity, which here is the main screen.
        val main = loginAsStoreUser() as MainActivity
        // Opening the message tab makes sure both fragments exist before they are collected.
        clickText("消息")
        val tabs = main.supportFragmentManager.fragments.filter { it is HomeFragment || it is HomeConsultationFragment }
        assertEquals(2, tabs.size)
        main.finish()
        settle()
        // the bus refuses to unregister what is no longer registered
        tabs.forEach { assertThrows(IllegalArgumentException::class.java) { BusProvider.unregister(it) } }
    }

    @Test
    fun storeProfileShowsTheStoreItsPhotosAndTechnicians() {
        loginAsStoreUser()
        click(R.id.layout1)
        // The profile counts as loaded only once the order count is filled in.
        waitFor("the store profile") { top is StoreManageActivity && text(R.id.order_num_tv).isNotEmpty() }
        // storeView gives the store in the form the app receives it, which supplies the expected
        // values.
        val store = db.storeView(db.storeById("s1"))
        assertEquals(store.getString("name"), text(R.id.store_name_tv_top))
        // The rating bar's progress is compared to the score truncated to an int, so 4.6 would
        // give 4.
        assertEquals(store.getDoubleValue("score").toInt(), top.findViewById<RatingBar>(R.id.store_star_bar).progress)
        assertEquals(store.getString("orderNum"), text(R.id.order_num_tv))
        assertEquals(2, top.findViewById<ViewGroup>(R.id.users_layout).childCount)
        val photos = top.findViewById<ViewGroup>(R.id.snpl_moment_add_photos)
        // The image is the first child of the second photo cell; the viewer reports it as page 2
        // of 3.
        viewImage((photos.getChildAt(1) as ViewGroup).getChildAt(0), "2/3")
        assertTrue(top is StoreManageActivity)

        clickText("查看全部")
        waitFor("the technicians") { top is CommonListActivity && shows("技师代表") && shows("吴师傅") }
        clickText("孙师傅")
        waitFor("the technician") { top is UserDetailActivity }
        assertTrue(texts().containsAll(listOf("孙师傅", "高级技师", "15 年维修经验，擅长发动机与变速箱故障诊断。")))
    }

    @Test
    fun servicesAreListedToggledAndRevertedWhenRefused() {
        loginAsStoreUser()
        click(R.id.layout3)
        // services is the array held in db, which the handled requests change, so the test reads
        // each stored state from it directly.
        val services = db.storeById("s1").getJSONArray("services")
        waitFor("the services") { top is ServiceSwitchActivity && shows("全车清洗") }
        val names = services.map { (it as com.alibaba.fastjson.JSONObject).getString("serviceName") }
        // The rows follow the array's order, one service_name per service.
        assertEquals(names, all(TextView::class.java).filter { it.id == R.id.service_name }.map { (it as TextView).text.toString() })
        // Finds a row's switch by climbing from the name's TextView to its parent and looking up
        // toggle_btn1 there.
        fun toggle(name: String) = (views(top.window.decorView).first { it is TextView && it.text == name }.parent as View)
                .findViewById<CompoundButton>(R.id.toggle_btn1)
        // Each switch mirrors its service's state; only the third starts off.
        assertEquals(listOf(true, true, false, true), names.map { toggle(it).isChecked })

        // Switching the third service on is stored as state true at index 2.
        toggle("上门取车").performClick()
        waitFor("the service turned on") { services.getJSONObject(2).getBooleanValue("state") }

        // the backend no longer knows the service: it refuses, the toggle goes back, once
        synchronized(db) { services.removeAt(3) }
        toggle("全车清洗").performClick()
        waitFor("the refusal") { lastToast() == "修改失败" }
        // After the refusal, the switch is back on, as it was before the click.
        assertTrue(toggle("全车清洗").isChecked)

        clickText("检测维修")
        waitFor("the service detail") { top is ServiceDetailActivity && shows("已开启") }
        assertTrue(texts().containsAll(listOf("检测维修", "发动机检测、底盘检测", "周一 周二 周三 周四 周五  09:00-17:00")))
        // the toggle going back sent no second request
        assertEquals(1, requests("/stores/editService").count { it.getJSONObject("params").getString("type") == "4" })
    }

    @Test
    fun chartsLoadEachPeriod() {
        loginAsStoreUser()
        click(R.id.layout4)
        waitFor("the charts") { top is StoreChartActivity && shows("经营效果") }
        // Each pass clicks one period tab; indexes 0, 1 and 2 send time "1", "2" and "3" with type
        // "1" to /common/count.
        for ((period, tab) in listOf(R.id.time1, R.id.time2, R.id.time3).withIndex()) {
            val time = "${period + 1}"
            val name = listOf("本周", "本月", "本年")[period]
            click(tab)
            // A period counts as loaded once its request was sent and exactly three texts begin
            // with its label.
            waitFor("period $time") {
                requests("/common/count").any { it.getJSONObject("params").run { getString("type") == "1" && getString("time") == time } } &&
                        texts().count { it.startsWith(name) } == 3
            }
            val charts = all(LineChart::class.java).map { it as LineChart }
            assertEquals(2, charts.size)
            // The expected number of points per chart is 7 for the week, the x axis maximum for
            // the month, and 12 for the year.
            val n = listOf(7, charts[0].xAxis.axisMaximum.toInt(), 12)[period]
            charts.forEach { assertEquals(n, it.data.dataSets[0].entries.size) }
            // One sample label per period: x=1 on the week chart, x=4 on the month chart and x=12
            // on the year chart.
            assertEquals(listOf("一", "4", "十二")[period], charts[0].xAxis.getFormattedLabel(listOf(1f, 4f, 12f)[period]))
        }
        // the tab already in view (本周 on opening) sends nothing again
        assertEquals(3, requests("/common/count").count { it.getJSONObject("params").getString("type") == "1" })
        screenshot("chart_1")
    }

    @Test
    fun reviewsShowTheScoreOpenImagesAndTheirOrders() {
        loginAsStoreUser()
        waitFor("the newest review") { shows("最新评价") }
        // The newest-review row opens the reviews list too; the test then goes back and reopens
        // the list from the layout6 tile.
        click(R.id.newest_comment)
        waitFor("the reviews") { top is CommonListActivity && shows("用户评价") && shows("洗得挺干净") }
        pressBack()
        click(R.id.layout6)
        // Opened from the tile, the list has a score header, here reading 3 ratings.
        waitFor("the reviews") { top is CommonListActivity && shows("3个评分") && shows("价格实惠") }
        assertTrue(texts().containsAll(listOf("4.0", "师傅很专业，保养很快，环境也干净。", "4分", "5分", "3分")))
        // The list's last request asked for type "4".
        assertEquals("4", requests("/topics/list").last().getJSONObject("params").getString("type"))
        val grid = views(top.window.decorView).first { it.id == R.id.nine_grid_image_layout } as NineGridImageLayout
        // The second image of the first grid opens page 2 of 2.
        viewImage(grid.images[1], "2/2")
        // Clicking a review's text opens the order the review was left on.
        clickText("洗得挺干净，就是等的时间有点长。")
        waitFor("the review's order") { top is OrderDetailActivity && shows(db.order("o1009").getString("code")) }
    }

    @Test
    fun anImageThatFailsToDownloadEndsTheLoading() {
        // Before login, points the review's first image, both full size and thumbnail, at a
        // gone.png that fails to download, so the list loads the changed data.
        db.find("topics", "tp2").getJSONObject("comment").getJSONArray("imgs").getJSONObject(0).apply {
            put("imageUrl", "${App.hostUrl}/media/seed/gone.png"); put("smallImageurl", "${App.hostUrl}/media/seed/gone.png")
        }
        loginAsStoreUser()
        click(R.id.layout6)
        waitFor("the reviews") { top is CommonListActivity && shows("洗得挺干净") }
        val grid = views(top.window.decorView).first { it.id == R.id.nine_grid_image_layout } as NineGridImageLayout
        assertTrue(grid.images[0].performClick()); settle()
        waitFor("the big image viewer") { top is BigImageViewPageActivity && shows("1/2") }
        // getLatestDialog may be null if no dialog was shown; in either case the wait passes once
        // no dialog is showing.
        waitFor("the loading dialog closed") { ShadowDialog.getLatestDialog()?.isShowing != true }
        screenshot("big_image_failed")
    }

    @Test
    fun scanRedeemsTheOrderOrShowsTheBackendsMessage() {
        // The camera permission is granted before the scanner screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        loginAsStoreUser()
        fun scan(code: String) {
            click(R.id.left_btn)
            waitFor("the scanner") { top is QrCodeScanActivity }
            // as the camera does on a decoded frame: take the handler, stop the preview, hand over
            val view = views(top.window.decorView).first { it is ZXingScannerView } as ZXingScannerView
            // Reflection reaches the private handler field; clearing the field means no second
            // result reaches the handler.
            val field = ZXingScannerView::class.java.getDeclaredField("mResultHandler").apply { isAccessible = true }
            val handler = field.get(view) as ZXingScannerView.ResultHandler
            field.set(view, null)
            view.stopCameraPreview()
            handler.handleResult(Result(code, null, null, BarcodeFormat.QR_CODE))
            settle()
        }
        // An unknown code keeps the scanner open and shows the backend's message as a toast.
        scan("o9999")
        waitFor("the backend's message") { lastToast() == "无效的订单码" }
        assertTrue(top is QrCodeScanActivity)
        pressBack()
        waitFor("home") { top is MainActivity }
        // A known code redeems the order: the detail opens and the order's stored state becomes 5.
        scan("o1003")
        waitFor("the redeemed order") { top is OrderDetailActivity && shows("SL10030601") }
        assertEquals("订单核销成功", lastToast())
        assertEquals(5, db.order("o1003").getIntValue("state"))
    }
}
