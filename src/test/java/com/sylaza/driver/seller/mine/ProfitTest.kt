/*
 * Drives the store user's earnings screen against the test server's data, each test starting from
 * openEarnings. openEarnings logs in, goes through the 我的 tab to the earnings screen and waits for
 * the seeded balance and records. The first test files a withdrawal and follows it into the stored
 * records, the list and the record's detail screen. The second checks that an empty amount and one
 * over the balance are refused in the app with no request sent. It also checks that the server's
 * refusal when u1 has no card leaves both the records and the balance unchanged.
 */
package com.sylaza.driver.seller.mine

import com.sylaza.driver.seller.AppTestBase
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.ui.activity.store.ProfitActivity
import com.sylaza.driver.seller.ui.activity.store.ProfitDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ProfitTest : AppTestBase() {
    private fun openEarnings() {
        loginAsStoreUser()
        clickText("我的")
        click(R.id.profit_layout)
        // seed: u1's records add up to 909.95 (the refused withdrawal not counted)
        waitFor("the balance and the records") { top is ProfitActivity && shows("¥909.95") && shows("+42.50") }
    }

    /**
     * Reads u1's type-3 records from the server's store at each call, so a count taken before an
     * action can be compared with one taken after.
     */
    private fun withdrawals() = db.where("profits") { it.getString("uid") == "u1" && it.getIntValue("type") == 3 }

    @Test
    fun withdrawalIsRecordedShownAndOpensItsDetail() {
        openEarnings()
        assertTrue(texts().containsAll(listOf("订单收入", "全车清洗", "已驳回", "已到账", "分销奖励")))
        type(R.id.profit_apply_et, "100")
        click(R.id.profit_apply_btn)
        waitFor("the answer") { lastToast() == "提现申请已提交" }
        // single fails unless exactly one withdrawal is in the 审核中 state after the submit, and the
        // stored price is the amount negated with two decimals.
        val record = withdrawals().single { it.getJSONObject("ext").getString("state") == "审核中" }
        assertEquals("-100.00", record.getString("price"))
        // 909.95 - 100.00 = 809.95: the screen must show the balance with the new pending
        // withdrawal taken off, together with its 审核中 record.
        waitFor("the new balance and the new record") { shows("¥809.95") && shows("审核中") }
        screenshot("profit_applied")

        clickText("提现申请")
        waitFor("the record's detail") { top is ProfitDetailActivity }
        screenshot("profit_detail")
        assertTrue(texts().toString(), texts().containsAll(listOf("收益详情", "提现", "提现申请", "-100.00")))
        assertTrue(shows("提现银行：招商银行 尾号6789") && shows("到账金额：100.00") && shows("状态：审核中"))
    }

    @Test
    fun amountsTheCodeOrTheServerRefuse() {
        openEarnings()
        val before = withdrawals().size
        click(R.id.profit_apply_btn)
        assertEquals("请输入提现金额", lastToast())
        // 909.96 is one cent over the seeded 909.95, the smallest amount the balance check has to
        // refuse.
        type(R.id.profit_apply_et, "909.96")
        click(R.id.profit_apply_btn)
        assertEquals("提现金额不能超过可提现余额", lastToast())
        // Both refusals so far come from the app itself: the server's request log holds no
        // /profits/apply call.
        assertTrue(synchronized(db) { db.log.none { it.getString("path") == "/profits/apply" } })

        // within the balance but no card to pay to: the server's message is shown
        synchronized(db) { db.list("cards").removeIf { (it as com.alibaba.fastjson.JSONObject).getString("uid") == "u1" } }
        type(R.id.profit_apply_et, "10")
        click(R.id.profit_apply_btn)
        waitFor("the server's refusal") { lastToast() == "请先绑定银行卡" }
        // The refused request stores no withdrawal, so the count taken before the attempts still
        // holds.
        assertEquals(before, withdrawals().size)
        assertTrue(shows("¥909.95"))
    }
}
