/*
 * Tests the form for one product of a new repair item of o1006, and the product library that is
 * used when the store may not add products. The first test covers the form's refusals and the
 * two-decimal price filter. It then checks the totals the item form shows after a product is
 * added, edited and deleted. The second test turns allowStoreAddProducts off, so the name and
 * price fields are locked. A product is then searched for in the library and picked, which fills
 * the form.
 */
package com.sylaza.driver.seller.order

import android.widget.EditText
import com.sylaza.driver.seller.AppTestBase
import com.sylaza.driver.seller.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 8: the product form and the product picker, reached from a new repair item of o1006. */
class RepairProductsTest : AppTestBase() {

    private fun openProductForm() {
        openOrderFromHome("o1006")
        click(R.id.repair_projects_layout)
        waitFor("the repair items") { top.javaClass.simpleName == "RepairProjectListActivity" && shows("共添加") }
        click(R.id.iv_title_bar_right)
        waitFor("the add form") { top.javaClass.simpleName == "AddBaseActivity" }
        click(R.id.add_repair_product)
        waitFor("the product form") { top.javaClass.simpleName == "AddRepairProductActivity" }
    }

    /**
     * Looks the field up in the top activity at each call, so it still works after the form has
     * been closed and reopened.
     */
    private fun field(id: Int) = top.findViewById<EditText>(id)

    /** Types key by key, as the keyboard does, so the field's input filter sees each key. */
    private fun typeKeys(id: Int, text: String) = text.forEach { field(id).text.append(it.toString()) }

    @Test
    fun formReturnsAProductThenEditsAndDeletesIt() {
        openProductForm()
        // A new product form shows 添加产品 and has no delete action.
        assertTrue(shows("添加产品") && !shows("删除"))
        click(R.id.submit_btn)
        assertEquals("请填写产品名称", lastToast())
        type(R.id.name_tv, "机油格")
        type(R.id.bran_tv, "曼牌")
        type(R.id.count_tv, "0")
        // Typed key by key, 12.345 loses its last key because the price filter keeps at most two
        // decimals, which leaves 12.34.
        typeKeys(R.id.price_tv, "12.345")
        assertEquals("12.34", field(R.id.price_tv).text.toString())
        type(R.id.guarantee_tv, "5000公里")
        click(R.id.submit_btn)
        // With the name filled in, a count of 0 is the only thing left to refuse.
        assertEquals("数量需大于0", lastToast())
        type(R.id.count_tv, "3")
        click(R.id.submit_btn)
        waitFor("the product in the item") { top.javaClass.simpleName == "AddBaseActivity" && shows("机油格") }
        // 12.34 × 3 = 37.02, the item's total.
        assertShows("品牌：曼牌", "¥12.34 x3", "总价：¥37.02")

        clickText("机油格")
        waitFor("the product to edit") { top.javaClass.simpleName == "AddRepairProductActivity" && shows("修改产品") }
        // Reopening the product as 修改产品 fills every field back with the values typed before.
        assertEquals(listOf("机油格", "曼牌", "3", "12.34", "5000公里"), listOf(R.id.name_tv, R.id.bran_tv, R.id.count_tv, R.id.price_tv, R.id.guarantee_tv).map { field(it).text.toString() })
        type(R.id.count_tv, "5")
        click(R.id.submit_btn)
        waitFor("the changed product") { top.javaClass.simpleName == "AddBaseActivity" && shows("¥12.34 x5") }
        // 12.34 × 5 = 61.70, shown without the trailing zero.
        assertShows("总价：¥61.7")

        clickText("机油格")
        waitFor("the product to edit") { top.javaClass.simpleName == "AddRepairProductActivity" }
        click(R.id.delete_tv)
        waitFor("the item without it") { top.javaClass.simpleName == "AddBaseActivity" && !shows("机油格") }
        // With its only product deleted, the item totals ¥0.
        assertShows("总价：¥0")
    }

    @Test
    fun lockedFormTakesAProductFoundInTheLibrary() {
        db.config().put("allowStoreAddProducts", false)
        openProductForm()
        // Both name and price must be disabled, so the product can only come from the library.
        assertFalse(field(R.id.name_tv).isEnabled || field(R.id.price_tv).isEnabled)
        screenshot("repair_product_locked")
        click(R.id.select_repair_product)
        waitFor("the product library") { top.javaClass.simpleName == "ReapirPorductListActivity" && shows("前刹车片") }
        type(R.id.edit_tv, "电池")
        pressEnter(R.id.edit_tv)
        waitFor("the products found") { shows("蓄电池") && !shows("前刹车片") }
        screenshot("repair_product_search")
        // The search sends the typed text to the server as the key parameter.
        assertEquals("电池", db.log.last { it.getString("path") == "/repairs/loadProductsPage" }.getJSONObject("params").getString("key"))
        clickText("蓄电池")
        waitFor("the product in the form") { top.javaClass.simpleName == "AddRepairProductActivity" && field(R.id.name_tv).text.toString() == "蓄电池" }
        // Picking a product fills every field, with the price shown as 560.0, while the item form
        // below shows it as ¥560.
        assertEquals(listOf("瓦尔塔", "1", "560.0", "2年"), listOf(R.id.bran_tv, R.id.count_tv, R.id.price_tv, R.id.guarantee_tv).map { field(it).text.toString() })
        click(R.id.submit_btn)
        waitFor("the product in the item") { top.javaClass.simpleName == "AddBaseActivity" && shows("蓄电池") }
        assertShows("¥560 x1", "总价：¥560")
    }
}
