/*
 * Drives the repair items of o1006, an order in checking, from its detail to the item list and the
 * add/edit form. The add test is refused step by step until a description, a valid time and a
 * product are present. It also adds a gallery photo and a product, then checks the totals on
 * screen and the stored item with its uploaded photo. The edit test changes the seeded item's
 * description and then deletes it, checking both changes in the server's order.
 */
package com.sylaza.driver.seller.order

import android.widget.GridView
import android.widget.TextView
import com.sylaza.driver.seller.AppTestBase
import com.sylaza.driver.seller.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 7: the repair items of an order in checking (o1006), from its detail. */
class RepairItemsTest : AppTestBase() {

    private fun openRepairItems() {
        openOrderFromHome("o1006")
        click(R.id.repair_projects_layout)
        // The seed holds one item totalling ¥180, and the wait confirms that the list has loaded
        // from it.
        waitFor("the repair items") { top.javaClass.simpleName == "RepairProjectListActivity" && shows("共添加 1 个项目，总价：¥180") }
    }

    @Test
    fun addsAnItemWithTimeFaultPhotoAndProduct() {
        openRepairItems()
        // The seeded item as listed: its description, a ¥45 product times 4 (which is 180), and
        // one hour of work.
        assertShows("发动机抖动，火花塞积碳", "¥45 x4", "1小时")
        click(R.id.iv_title_bar_right)
        waitFor("the add form") { top.javaClass.simpleName == "AddBaseActivity" }

        // refused step by step until description, time and a product are there
        click(R.id.iv_add_right)
        assertEquals("请输入问题描述", lastToast())
        type(R.id.desc_tv, "左前轮异响")
        click(R.id.iv_add_right)
        assertEquals("请选择预计工时", lastToast())
        click(R.id.select_time_tv)
        // Rows 0 and 0 give no days and no hours, which the form refuses as a time.
        pickInDialog(0, 0)
        assertEquals("请选择正确的时间", lastToast())
        click(R.id.select_time_tv)
        // Rows 1 and 5 come out as 1天 2小时 in the field, and as day 1 and hour 2 in the stored item
        // below.
        pickInDialog(1, 5)
        assertEquals("1天 2小时", top.findViewById<TextView>(R.id.select_time_tv).text.toString())
        click(R.id.iv_add_right)
        // Even with a description and a time, the item is refused until a replacement part is
        // added.
        assertEquals("请选择替换零部件", lastToast())

        addGalleryPicture("fault.png")
        clickText("+")
        waitFor("the gallery") { top.javaClass.simpleName == "ImageGridActivity" }
        views(top.window.decorView).filterIsInstance<GridView>().first().run { performItemClick(getChildAt(1), 1, 1) }
        clickText("完成(1/9)")
        // The × on the form marks the picked photo, which can be removed there.
        waitFor("the picked photo") { top.javaClass.simpleName == "AddBaseActivity" && shows("×") }
        screenshot("repair_item_form")

        click(R.id.add_repair_product)
        waitFor("the product form") { top.javaClass.simpleName == "AddRepairProductActivity" }
        type(R.id.name_tv, "刹车片")
        type(R.id.bran_tv, "博世")
        type(R.id.count_tv, "2")
        type(R.id.price_tv, "150.5")
        type(R.id.guarantee_tv, "1年")
        click(R.id.submit_btn)
        waitFor("the product in the form") { top.javaClass.simpleName == "AddBaseActivity" && shows("刹车片") }
        // ¥150.5 × 2 = ¥301, the new item's total.
        assertShows("¥150.5 x2", "总价：¥301")

        click(R.id.iv_add_right)
        // 180 + 301 = 481: the seeded item plus the new one, now two items.
        waitFor("the list with the new item") { top.javaClass.simpleName == "RepairProjectListActivity" && shows("共添加 2 个项目，总价：¥481") }
        assertShows("左前轮异响", "1天 2小时", "合计：¥301")
        screenshot("repair_items")

        val item = db.order("o1006").getJSONArray("repairItems").getJSONObject(1)
        assertEquals("左前轮异响", item.getString("desc"))
        assertEquals(1, item.getIntValue("day"))
        assertEquals(2, item.getIntValue("hour"))
        val product = item.getJSONArray("products").getJSONObject(0)
        // The count is stored as a number and the price keeps its half yuan, 150.5; the brand
        // typed into bran_tv is stored as pinpai.
        assertEquals(listOf("刹车片", "博世", 2, 150.5), listOf(product.getString("name"), product.getString("pinpai"), product.getIntValue("count"), product.getDoubleValue("price")))
        val url = item.getJSONArray("faultImgs").getJSONObject(0).getString("imageUrl")
        // The fault photo's URL must point at the test server's media path, and its remainder must
        // be a key of the stored objects, so the photo was uploaded.
        assertTrue(url, url.startsWith("http://127.0.0.1:28080/media/") && db.objects.containsKey(url.substringAfter("/media/")))
        pressBack()
        // Back on the detail, the item count must show both items.
        waitFor("the detail counting both items") { top.javaClass.simpleName == "OrderDetailActivity" && shows("已添加2项") }
    }

    @Test
    fun editsAndDeletesAnItem() {
        openRepairItems()
        clickText("编辑")
        waitFor("the item in the form") { top.javaClass.simpleName == "AddBaseActivity" && shows("火花塞") }
        assertEquals("1小时", top.findViewById<TextView>(R.id.select_time_tv).text.toString())
        type(R.id.desc_tv, "火花塞积碳，需更换")
        click(R.id.iv_add_right)
        waitFor("the changed item") { top.javaClass.simpleName == "RepairProjectListActivity" && shows("火花塞积碳，需更换") }
        val items = db.order("o1006").getJSONArray("repairItems")
        // After the edit the order still holds exactly one item, with id ri2.
        assertEquals(listOf("ri2"), items.map { (it as Map<*, *>)["id"] })
        // The seeded fault photo's URL is kept through the edit.
        assertTrue(items.getJSONObject(0).getJSONArray("faultImgs").getJSONObject(0).getString("imageUrl").endsWith("/media/seed/fault-1.png"))

        clickText("删除")
        clickText("确定")
        waitFor("the empty list") { shows("共添加 0 个项目，总价：¥0") }
        // Deleting after confirmation empties the stored item list, and the list screen shows 0
        // items at ¥0.
        assertTrue(db.order("o1006").getJSONArray("repairItems").isEmpty())
    }
}
