/*
 * Runs the store's order jobs against the test server: log in, open the order tabs from a home
 * tile, scroll a tab's list to an order, open its detail and act on it. The tests check which tabs
 * list which orders, and that the tab pager keeps its pages through a fragment detach and an
 * activity rebuild. They check which sections and buttons the detail shows by order state. They
 * also cover the accept, redeem-by-scan, check-complete and complete flows, each confirmed in the
 * server's stored order and request log. Photos come from a PNG put into the media store and
 * picked through the image picker. The last test checks that the detail polls the order state only
 * while it is in front.
 */
package com.sylaza.driver.seller.order

import android.Manifest
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import android.provider.MediaStore
import android.support.v4.view.ViewPager
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.GridView
import android.widget.ImageView
import com.alibaba.fastjson.JSON
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.lzy.imagepicker.ui.ImageGridActivity
import com.sylaza.driver.seller.AppTestBase
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.common.panel.PanelInfo
import com.sylaza.driver.seller.common.panel.PanelManager
import com.sylaza.driver.seller.ui.activity.QrCodeScanActivity
import com.sylaza.driver.seller.ui.activity.base.BigImageViewPageActivity
import com.sylaza.driver.seller.ui.activity.set.BaseTabActivity
import com.sylaza.driver.seller.ui.activity.store.OrderDetailActivity
import com.sylaza.driver.seller.ui.views.CheckResultsView
import com.sylaza.driver.seller.utils.putBoolean
import com.sylaza.driver.seller.utils.putID
import com.taobao.uikit.feature.view.TRecyclerView
import me.dm7.barcodescanner.zxing.ZXingScannerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Store
import java.io.File

/** The order jobs: the order tabs, an order's detail and what the store does with it by its state. */
class OrderJobsTest : AppTestBase() {

    /**
     * Filters the log under its lock so a request logged meanwhile cannot disturb the scan; filter
     * returns a new list, so a size taken now stays fixed for later comparison.
     */
    private fun requests(path: String) = synchronized(db.log) { db.log.filter { it.getString("path") == path } }

    /** Home tile "order management" → the tabs, showing the pending orders. */
    private fun openOrders() {
        loginAsStoreUser()
        waitFor("the home screen") { shows("最新订单") }
        click(R.id.layout2)
        waitFor("the pending orders") { top is BaseTabActivity && shows("订单号：") }
    }

    /** The list of the tab on screen. */
    private fun list() = views(top.window.decorView).filterIsInstance<TRecyclerView>().first { it.getGlobalVisibleRect(Rect()) }

    /** Scrolls the list to the order's row and taps it; returns once its detail has loaded. */
    private fun openOrder(code: String) {
        // Each of the 20 passes scrolls 200 px and settles only while the row is not yet shown, so
        // at most 4000 px are scrolled; if the row never shows, clickText below fails.
        repeat(20) { if (!shows("订单号：$code")) list().scrollBy(0, 200).also { settle() } }
        clickText("订单号：$code")
        waitFor("the detail of $code") { top is OrderDetailActivity && shows("订单编号") && shows(code) }
    }

    @Test
    fun tabsListOrdersByStateAndOpenTheDetail() {
        openOrders()
        assertTrue(shows("订单号：SL10010601") && shows("待接单"))
        clickText("已处理")
        // Waiting on the row count rather than a text makes sure the whole handled list, 12 orders
        // in the seed, has loaded.
        waitFor("the handled orders") { list().listItemsCount == 12 }
        // the pager also loads the tabs beside the one on screen, in no set order
        val handled = requests("/orders/storeOrderList").map { it.getJSONObject("params") }.first { it.getString("state") == "2" }
        assertEquals("s1", handled.getString("id"))
        clickText("退单")
        waitFor("the refunded orders") { list().listItemsCount == 3 && shows("已退款") }
        openOrder("SL10160601")
        // The detail is keyed by order id, not by code: SL10160601 belongs to o1016.
        assertEquals("o1016", (top as OrderDetailActivity).id)
        screenshot("order_tabs_detail")
    }

    @Test
    fun tabsKeepTheirThreePagesWhenTheScreenIsRebuilt() {
        openOrders()
        // the tabs' view taken down and put back
        val screen = top as BaseTabActivity
        // Detaching and then attaching the fragment destroys and rebuilds its view while the
        // fragment itself stays; the pager must still have three pages afterwards.
        screen.supportFragmentManager.beginTransaction().detach(screen.baseTabFragment).commitNow()
        screen.supportFragmentManager.beginTransaction().attach(screen.baseTabFragment).commitNow()
        settle()
        assertEquals(3, top.findViewById<ViewPager>(R.id.view_pager).adapter!!.count)
        // Android rebuilds the screen
        recreate()
        waitFor("the pending orders again") { shows("订单号：SL10010601") }
        // After the rebuild the first page's fragment must be added, or the pending list could not
        // be shown.
        assertTrue((top as BaseTabActivity).baseTabFragment.fragments[0].isAdded)
        clickText("退单")
        waitFor("the refunded orders") { list().listItemsCount == 3 && shows("已退款") }
        screenshot("order_tabs_rebuilt")
    }

    @Test
    fun detailShowsTheOrderSectionsAndTheButtonsItsStateAllows() {
        openOrders()
        openOrder("SL10010601")
        for (text in listOf("待接单", "张先生", "13600000001", "大众 朗逸 2018款", "基础保养套餐", "1、机油", "美孚1号 5W-30 全合成机油", "机油滤芯", "联系客服", "保养记录", "接单"))
            assertTrue("shows $text", shows(text))
        pressBack()
        clickText("已处理")
        waitFor("the handled orders") { list().listItemsCount == 12 }
        openOrder("SL10180601")
        for (text in listOf("检查结果待确认", "故障检测", "检测结果及维修建议", "正时皮带", "¥420 x1", "联系客服"))
            assertTrue("shows $text", shows(text))
        // No price on the checked order's detail may be printed as ¥null.
        assertFalse(shows("¥null"))
        // For an order whose check result awaits confirmation, button3 is not shown.
        assertFalse(top.findViewById<android.view.View>(R.id.button3).isShown)
        assertTrue("fault photos", top.findViewById<ViewGroup>(R.id.fault_auto_fit).childCount > 0)
        screenshot("order_detail_checked")
    }

    @Test
    fun acceptRefreshesHomeThenTheScannedCodeRedeemsTheOrder() {
        // The camera permission is granted up front, before the scanner screen is reached.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        openOrders()
        openOrder("SL10010601")
        clickText("接单")
        // Home loads are counted between the 接单 tap and its confirmation, so the later wait proves
        // that accepting the order reloads home.
        val homeLoads = requests("/stores/index").size
        clickText("确定")
        waitFor("the accepted order") { shows("待保养") && shows("核销") }
        // Accepting moves o1001 to state 4, shown as 待保养; the redeem below moves it to 5, shown as
        // 保养中.
        assertEquals(4, db.order("o1001").getIntValue("state"))
        waitFor("home to reload") { requests("/stores/index").size > homeLoads }

        clickText("核销")
        waitFor("the scanner") { top is QrCodeScanActivity }
        (top as ZXingScannerView.ResultHandler).handleResult(Result("o1001", null, null, BarcodeFormat.QR_CODE))
        waitFor("the redeemed order") { top is OrderDetailActivity && shows("保养中...") && shows("确认完成") }
        assertEquals("订单核销成功", lastToast())
        assertEquals(5, db.order("o1001").getIntValue("state"))
        screenshot("order_redeemed")
    }

    @Test
    fun checkCompleteSubmitsFeeDescriptionAndProductsThenReloads() {
        openOrders()
        openOrder("SL10060601")
        clickText("检测完成")
        // With the fee empty, the first tap is refused by the app before any dialog opens.
        assertEquals("请填写检测费", lastToast())
        type(R.id.check_fee, "80")
        type(R.id.check_result, "火花塞积碳")
        clickText("检测完成")
        clickText("确定")
        waitFor("the checked order") { shows("检查结果待确认") && !shows("检测完成") }
        val order = db.order("o1006")
        // The confirmed check moves o1006 to state 13 and stores the fee as a number and the typed
        // description.
        assertEquals(13, order.getIntValue("state"))
        assertEquals(80.0, order.getDoubleValue("checkFee"), 0.001)
        assertEquals("火花塞积碳", order.getString("checkDesc"))
        // No products were added, so the products parameter is sent as an empty JSON array.
        assertEquals("[]", requests("/orders/completeCheck").single().getJSONObject("params").getString("products"))
        screenshot("order_check_complete")
    }

    @Test
    fun completeUploadsThePickedPhotoAndSavesTheService() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_EXTERNAL_STORAGE)
        // a picture in the device's gallery: its row, then its file where the row says it is
        val row = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "oil.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        })!!
        // The row is inserted first so the media store assigns a file path in its DATA column; the
        // PNG is then written there, so the picker finds both the row and a readable file.
        val path = app.contentResolver.query(row, arrayOf(MediaStore.Images.Media.DATA), null, null, null)!!.use { it.moveToFirst(); it.getString(0) }
        File(path).apply { parentFile!!.mkdirs() }.outputStream().use {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        openOrders()
        openOrder("SL10050601")
        clickText("确认完成")
        // Completing with no oil photo is refused in the app.
        assertEquals("请添加油的使用照片", lastToast())

        val grid = top.findViewById<ViewGroup>(R.id.inner_services_layout).findViewById<ViewGroup>(R.id.snpl_moment_add_photos)
        // The last cell of the oil photo grid is its add cell, and tapping it opens the picker.
        grid.getChildAt(grid.childCount - 1).performClick()
        settle()
        waitFor("the image picker") { top is ImageGridActivity }
        val images = views(top.window.decorView).filterIsInstance<GridView>().single()
        images.performItemClick(images.getChildAt(1), 1, 1)
        clickText("完成(1/9)")
        // Two children in the grid mean the picked photo plus the add cell.
        waitFor("the picked photo") { top is OrderDetailActivity && grid.childCount == 2 }
        type(R.id.repair_result_desc_et, "已更换前刹车片")

        // 全选 of the checklist service: the first tap clears its boxes, the next ticks them all
        val checklist = top.findViewById<ViewGroup>(R.id.old_inner_services_layout)
        val boxes = views(checklist).filterIsInstance<CheckBox>()
        // Reads which drawable resource the select-all image was created from, which tells the
        // unticked icon_select from the ticked icon_selected.
        fun icon() = shadowOf(checklist.findViewById<ImageView>(R.id.repair_results_select_all).drawable).createdFromResId
        // The checklist starts fully ticked with more than one box, so the first 全选 tap clears
        // every box.
        assertTrue(boxes.size > 1 && boxes.all { it.isChecked })
        clickText("全选")
        assertTrue(boxes.none { it.isChecked })
        assertEquals(R.drawable.icon_select, icon())
        clickText("确认完成")
        assertEquals("您还有项目没有勾选完成~", lastToast())
        // The refused completion leaves o1005 in state 5.
        assertEquals(5, db.order("o1005").getIntValue("state"))
        clickText("全选")
        assertTrue(boxes.all { it.isChecked })
        assertEquals(R.drawable.icon_selected, icon())
        // a tap on one box toggles that box alone, and the 全选 icon follows
        boxes[0].performClick()
        // With n boxes the expected list is false followed by n - 1 trues; for example, 3 boxes
        // give [false, true, true].
        assertEquals(listOf(false) + List(boxes.size - 1) { true }, boxes.map { it.isChecked })
        assertEquals(R.drawable.icon_select, icon())
        boxes[0].performClick()
        assertEquals(R.drawable.icon_selected, icon())

        clickText("确认完成")
        waitFor("the completed order") { shows("待确认") && !shows("确认完成") }

        val order = db.order("o1005")
        // Completion moves the order to state 6, shown as 待确认.
        assertEquals(6, order.getIntValue("state"))
        val url = order.getJSONObject("plan").getJSONArray("innerServices").getJSONObject(0)
                .getJSONArray("oils").getJSONObject(0).getJSONArray("imgs").getJSONObject(0).getString("imageUrl")
        // The stored oil photo URL must point at the test server's media path and end with a key
        // of the server's stored objects, which shows the file was uploaded.
        assertTrue(url, url.startsWith("http://127.0.0.1:28080/media/img/"))
        assertTrue(db.objects.keys.any { url.endsWith(it) })
        assertEquals("已更换前刹车片", order.getJSONArray("repairItems").getJSONObject(0).getString("repairResultDesc"))
        screenshot("order_completed")
    }

    @Test
    fun detailAskedToCompleteRunsTheCheckOnTheLoadedOrder() {
        loginAsStoreUser()
        // Opening the detail through the panel manager with the order id and the true flag makes
        // it run the complete check on the loaded order, which is refused for lack of an oil
        // photo.
        PanelManager.getInstance().switchPanel(PanelInfo.ID_ORDER_DETAIL, Bundle().putID("o1005").putBoolean(true))
        waitFor("the check on the loaded order") { top is OrderDetailActivity && shows("SL10050601") && lastToast() == "请添加油的使用照片" }
        assertEquals(5, db.order("o1005").getIntValue("state"))
    }

    @Test
    fun completeARepairOrderWhoseServiceHasNoOilPhotos() {
        // o1004 is put in state 5 with plan2, whose service asks for no oil photos, so the
        // completion goes through without any photo picked.
        db.order("o1004").fluentPut("state", 5).put("plan", Store.copy(db.find("plans", "plan2")))
        openOrders()
        openOrder("SL10040601")
        clickText("确认完成")
        waitFor("the completed order") { shows("待确认") && !shows("确认完成") }
        assertEquals(6, db.order("o1004").getIntValue("state"))
        screenshot("repair_order_completed")
    }

    @Test
    fun photosPickedForARepairItemStayWithThatItem() {
        addGalleryPicture("wiper.png")
        val items = db.order("o1005").getJSONArray("repairItems")
        // A second repair item is made by a JSON round trip of the first, which gives a separate
        // object, and then it gets its own id and name.
        items.add(JSON.parseObject(items.getJSONObject(0).toJSONString()).fluentPut("id", "ri2").fluentPut("name", "更换雨刮"))
        openOrders()
        openOrder("SL10050601")
        // One photo grid per repair item, in item order, taken from the check results view's
        // bindings.
        val grids = top.findViewById<CheckResultsView>(R.id.check_results_view).databindings.map { it.root.findViewById<ViewGroup>(R.id.snpl_moment_add_photos) }
        grids[1].getChildAt(grids[1].childCount - 1).performClick()
        settle()
        waitFor("the image picker") { top is ImageGridActivity }
        val images = views(top.window.decorView).filterIsInstance<GridView>().single()
        images.performItemClick(images.getChildAt(1), 1, 1)
        clickText("完成(1/9)")
        waitFor("the picked photo") { top is OrderDetailActivity && grids[1].childCount == 2 }
        assertEquals("the first item's grid keeps only its add cell", 1, grids[0].childCount)
        // a tap on the photo shows it, one of the item's one photo
        (grids[1].getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        settle()
        waitFor("the photo") { top is BigImageViewPageActivity && shows("1/1") }
        screenshot("repair_item_photo")
    }

    @Test
    fun detailPollsTheStateWhileInFrontAndReloadsWhenItChanges() {
        openOrders()
        openOrder("SL10010601")
        // The detail loads counted here allow exactly one more load, the reload when the changed
        // state is seen.
        val loads = requests("/orders/detail").size
        clickText("保养记录")
        waitFor("the maintenance log") { top !is OrderDetailActivity }
        val polls = requests("/orders/orderState").size
        db.order("o1001").put("state", 0)
        // 6 s pass on the app's clock with another screen in front, and the poll count taken
        // before must not move.
        val until = SystemClock.uptimeMillis() + 6000
        waitFor("6 s on the app's clock") { SystemClock.uptimeMillis() > until }
        assertEquals("no polling while another screen is in front", polls, requests("/orders/orderState").size)
        pressBack()
        // Up to 30 s for a poll to see state 0, shown as 已取消, and for the detail to reload without
        // the 接单 button.
        waitFor("the cancelled order", 30000) { shows("已取消") && !shows("接单") }
        // Every poll made during the test asked about o1001 only.
        assertTrue(requests("/orders/orderState").all { it.getJSONObject("params").getString("id") == "o1001" })
        assertEquals(loads + 1, requests("/orders/detail").size)
        screenshot("order_polled")
    }
}
