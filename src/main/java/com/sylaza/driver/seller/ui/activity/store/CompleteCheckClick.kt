/*
 * Submits an order's completed check once the user confirms a dialog. It reads the fee and result
 * text from the activity's fields and serialises the product list to JSON. After a successful
 * request it reloads the activity. The dialog is dismissed whether the user confirmed or
 * cancelled.
 */
package com.sylaza.driver.seller.ui.activity.store

import android.widget.EditText
import com.alibaba.fastjson.JSON
import com.sylaza.base.CommonResp
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.net.RequestApiInfo
import com.sylaza.driver.seller.utils.CommonRequest
import com.sylaza.driver.seller.utils.DialogUtil
import com.sylaza.util.putStr
import com.orhanobut.dialogplus.DialogPlus

class CompleteCheckClick(private val activity: OrderDetailActivity,
                         private val products: ArrayList<*>)
    : DialogUtil.DialogOnclick {
    override fun click(dialogPlus: DialogPlus?, isOK: Boolean) {
        if (isOK) {
            // The fee is sent as the raw text of the field, without parsing. The request is sent
            // only when isOK is true; a cancel sends nothing.
            CommonRequest<CommonResp>().request(RequestApiInfo.ORDER_COMPLETE_CHECK,
                    hashMapOf<String, String>()
                            .putStr("id", activity.id)
                            .putStr("checkFee",
                                    activity.findViewById<EditText>(R.id.check_fee).text.toString())
                            .putStr("checkDesc",
                                    activity.findViewById<EditText>(R.id.check_result).text.toString())
                            .putStr("products", JSON.toJSONString(products))
                    ,
                    onSuccess = { activity.refreshData() }
            )
        }
        dialogPlus?.dismiss()
    }
}
