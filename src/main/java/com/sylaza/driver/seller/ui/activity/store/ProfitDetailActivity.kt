/*
 * Shows one earnings record. It reads a ProfitBean from the intent extras through getBean and
 * writes its title, label, price and formatted date into four text views. A fifth view gets the
 * withdrawal details only when the record has an ext part.
 */
package com.sylaza.driver.seller.ui.activity.store

import android.os.Bundle
import android.widget.TextView
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.base.TitleBaseActivity
import com.sylaza.driver.seller.bean.ProfitBean
import com.sylaza.driver.seller.common.panel.PanelInfo
import com.sylaza.driver.seller.utils.getBean
import com.sylaza.util.setText
import com.sylaza.util.toDataString

/**
 * One earnings record, handed over by its row: title, state, amount, date and, for a withdrawal,
 * the bank, fee, amount paid and its state.
 */
class ProfitDetailActivity : TitleBaseActivity() {
    override fun getPanelInfo() = PanelInfo.ID_PROFIT_DETAIL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profit_detail)
        setHeaderTitle("收益详情")
        // Without extras or a ProfitBean, the page keeps only its title.
        val bean = intent.extras?.getBean() as? ProfitBean ?: return
        setText(findViewById<TextView>(R.id.profit_title_tv), bean.title)
        setText(findViewById<TextView>(R.id.profit_state_tv), bean.label)
        setText(findViewById<TextView>(R.id.profit_amount_tv), bean.price)
        // A null date stays null; otherwise it is formatted year first, down to the minute.
        setText(findViewById<TextView>(R.id.profit_date_tv), bean.date?.let { toDataString(it, "yyyy-MM-dd HH:mm") })
        // Without ext the view keeps its layout text, and any missing ext field shows blank after
        // its label.
        bean.ext?.let {
            setText(findViewById<TextView>(R.id.profit_ext_tv), "提现银行：${it.bank ?: ""}\n手续费：${it.fee ?: ""}\n到账金额：${it.price ?: ""}\n状态：${it.state ?: ""}")
        }
    }
}
