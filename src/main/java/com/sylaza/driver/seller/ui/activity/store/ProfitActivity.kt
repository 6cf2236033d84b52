/*
 * Earnings screen built on a paged list of PROFIT_LIST records, with pull-to-refresh and
 * load-more. The balance is fetched separately, on create and on every refresh, and kept as a
 * string in money. apply checks the typed amount against that balance before posting PROFIT_APPLY.
 * A successful withdrawal clears the input and starts a refresh, which reloads both the list and
 * the balance.
 */
package com.sylaza.driver.seller.ui.activity.store

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.sylaza.base.CommonResp
import com.sylaza.base.MyProfitResp
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.base.BaseRecyclerViewActivity
import com.sylaza.driver.seller.common.panel.PanelInfo
import com.sylaza.driver.seller.net.CommonRequest
import com.sylaza.driver.seller.net.RequestApiInfo
import com.sylaza.driver.seller.ui.viewholder.VHType
import com.sylaza.interfaces.IApi
import com.sylaza.util.toast

/**
 * My earnings: the balance (MY_PROFIT), a withdrawal of an amount up to it (PROFIT_APPLY) and the
 * records (PROFIT_LIST); a record opens its detail.
 */
class ProfitActivity : BaseRecyclerViewActivity() {
    /**
     * The balance as the server sent it. It stays null until loaded, and the withdrawal limit then
     * counts as 0.
     */
    private var money: String? = null

    override fun getPanelInfo() = PanelInfo.ID_PROFIT

    override fun getLayoutId() = R.layout.activity_profit

    override fun getEnabledVHTypes() = arrayListOf(VHType.VH_PROFIT_LIST)

    override fun getRequestApiInfo(): IApi? = RequestApiInfo.PROFIT_LIST

    override fun enablePullToRefresh() = true

    override fun enableLoadMore() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHeaderTitle("我的收益")
        findViewById<TextView>(R.id.profit_apply_btn).setOnClickListener { apply() }
        // Loaded apart from the list and without a loading dialog.
        loadMoney()
    }

    override fun onRefresh(byUser: Boolean?) {
        super.onRefresh(byUser)
        // Every refresh, whether pulled or started after a withdrawal, also reloads the balance.
        loadMoney()
    }

    private fun loadMoney() {
        object : CommonRequest<MyProfitResp>(this, RequestApiInfo.MY_PROFIT, showLoading = false) {
            override fun onSuccess(result: MyProfitResp?) {
                money = result?.money
                // Shown with a yen sign; a missing value shows 0.00.
                findViewById<TextView>(R.id.profit_money_tv).text = "\u00a5${money ?: "0.00"}"
            }
        }
    }

    private fun apply() {
        val input = findViewById<EditText>(R.id.profit_apply_et)
        // Blank or unparsable input gives null.
        val amount = input.text.toString().trim().toDoubleOrNull()
        // Checked in order: a missing or non-positive amount first, then one above the balance.
        // Only then is the trimmed text sent exactly as typed.
        when {
            amount == null || amount <= 0 -> toast("请输入提现金额")
            // An unloaded or unparsable balance counts as 0, which refuses every amount. For
            // example, a balance of "100.50" allows 100.5 but not 100.51.
            amount > (money?.toDoubleOrNull() ?: 0.0) -> toast("提现金额不能超过可提现余额")
            else -> object : CommonRequest<CommonResp>(this, RequestApiInfo.PROFIT_APPLY, hashMapOf("money" to input.text.toString().trim())) {
                override fun onSuccess(result: CommonResp?) {
                    toast("提现申请已提交")
                    input.setText("")
                    // Starts a refresh, which reloads the records and the balance.
                    setRefreshing(true)
                }
            }
        }
    }
}
