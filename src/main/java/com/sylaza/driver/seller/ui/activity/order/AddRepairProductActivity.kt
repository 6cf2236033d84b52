/*
 * Lets the user add a new repair product or edit one passed in through the intent extras, then
 * hands the product back to the caller as an activity result. Extras decide the mode: with none,
 * the screen adds and the delete button is hidden. With a RepairProduct bean, the screen edits
 * that bean and keeps its "int" position. Picking from the product-selection panel comes back
 * through onActivityResult and replaces the bound product. Submitting writes the form fields into
 * it, then finishes with a result code chosen by whether a position is held.
 */
package com.sylaza.driver.seller.ui.activity.order

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.base.TitleBaseActivity
import com.sylaza.driver.seller.bean.RepairProduct
import com.sylaza.driver.seller.common.panel.PanelInfo
import com.sylaza.driver.seller.common.panel.PanelManager
import com.sylaza.driver.seller.databinding.ActivityAddRepairProductBinding
import com.sylaza.driver.seller.field.RequestCodeNew
import com.sylaza.driver.seller.utils.LoginUtil
import com.sylaza.driver.seller.utils.getBean
import com.sylaza.driver.seller.utils.putBean
import com.sylaza.util.gone
import com.sylaza.util.toast
import com.sylaza.util.visible
import kotlinx.android.synthetic.main.activity_add_repair_product.*

class AddRepairProductActivity : TitleBaseActivity() {
    lateinit var databinding: ActivityAddRepairProductBinding
    // Caller's index of the edited product, set only in edit mode; it picks the submit result code
    // and is echoed back as the "int" extra.
    var position: Int? = null

    override fun getPanelInfo() = PanelInfo.ID_ADD_REPAIR_PRODUCT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        databinding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_add_repair_product, null, false)
        setContentView(databinding.root)
        // Uses the cached permission when present; otherwise editability is applied later, in the
        // refresh callback.
        if (LoginUtil.redPointResp != null) {
            databinding.editable = LoginUtil.redPointResp?.allowStoreAddProducts
        } else {
            LoginUtil.refreshRedPoint {
                databinding.editable = LoginUtil.redPointResp?.allowStoreAddProducts
            }
        }
        val extras = intent?.extras
        if (extras == null) {
            setHeaderTitle("添加产品")
            delete_tv.gone()
        } else {
            var bean = extras.getBean()
            if (bean is RepairProduct) {
                setHeaderTitle("修改产品")
                databinding.product = bean
                position = intent?.extras?.getInt("int")
            }
            delete_tv.visible()
            delete_tv.setOnClickListener {
                // A delete result carries only the position extra and no bean, under the same code
                // as an edited save.
                setResult(RequestCodeNew.EDIT_PRODUCT.code, Intent().apply { position?.let { putExtra("int", it) } })
                finish()
            }
        }
        select_repair_product.setOnClickListener { PanelManager.getInstance().switchPanelForResult(PanelInfo.ID_SELECT_REPAIR_PRODUCT, RequestCodeNew.SELECT_PRODUCT.code) }
        // Limits the price to two decimals: a leading "." or "0" in an empty field becomes "0.",
        // so typing 0 first always starts a decimal.
        price_tv.filters = arrayOf(object : InputFilter {
            internal var decimalNumber = 2
            override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
                val source = source.toString()
                val dest = dest.toString()
                if (TextUtils.isEmpty(source)) return ""
                if (source == "." && dest.isEmpty()) return "0."
                if (source == "0" && dest.isEmpty()) return "0."
                // 如果原始字符串已有小数位，且现在输入的位数大于2，禁止输入。
                if (dest.contains(".") && dend - dest.indexOf(".") >= decimalNumber + 1) {
                    return ""
                }
                return null
            }
        })
        submit_btn.setOnClickListener {
            if (check()) {
                if (databinding.product != null) {
                    // A product bound from the selection panel without a position returns
                    // SELECT_PRODUCT, as a new item would.
                    var resultCode = if (position != null) RequestCodeNew.EDIT_PRODUCT.code else RequestCodeNew.SELECT_PRODUCT.code
                    // The bound bean is changed in place, so the form values overwrite the object
                    // received from the extras or the panel.
                    setResult(resultCode, Intent().putBean(databinding.product!!.apply {
                        name = name_tv.text.toString()
                        bran = bran_tv.text.toString()
                        count = count_tv.text.toString().toInt()
                        price = price_tv.text.toString().toDouble()
                        memo = desc_tv.text.toString()
                        guarantee = guarantee_tv.text.toString()
                    }).apply { position?.let { putExtra("int", it) } })
                    finish()
                } else {
                    setResult(RequestCodeNew.SELECT_PRODUCT.code, Intent().putBean(RepairProduct().apply {
                        name = name_tv.text.toString()
                        bran = bran_tv.text.toString()
                        count = count_tv.text.toString().toInt()
                        price = price_tv.text.toString().toDouble()
                        memo = desc_tv.text.toString()
                        guarantee = guarantee_tv.text.toString()
                    }))
                    finish()
                }
            }
        }
    }

    // Checks stop at the first failure and toast it; the emptiness checks come first, so the count
    // and price are never parsed from an empty string.
    fun check(): Boolean {
        if (TextUtils.isEmpty(name_tv.text)) {
            toast("请填写产品名称")
            return false
        }
        if (TextUtils.isEmpty(bran_tv.text)) {
            toast("请填写品牌")
            return false
        }
        if (TextUtils.isEmpty(count_tv.text)) {
            toast("请填写数量")
            return false
        }
        if (TextUtils.isEmpty(price_tv.text)) {
            toast("请填写价格")
            return false
        }
        if (TextUtils.isEmpty(guarantee_tv.text)) {
            toast("请填写保修期")
            return false
        }
        if (count_tv.text.toString().toInt() <= 0) {
            toast("数量需大于0")
            return false
        }
        if (price_tv.text.toString().toDouble() <= 0) {
            toast("价格需大于0")
            return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is checked, not the request code; the picked bean replaces the
        // bound product but leaves position unchanged.
        if (resultCode == RequestCodeNew.SELECT_PRODUCT.code) {
            if (data != null) {
                var bean = data.getBean()
                if (bean is RepairProduct) {
                    databinding.product = bean
                }
            }
        }
    }
}
