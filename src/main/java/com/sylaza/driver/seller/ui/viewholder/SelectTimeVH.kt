/*
 * Shows one time period string per row. Tapping a row returns that period to the calling screen
 * with the FINISH_LAST_PAGE result code and closes the current screen. The companion object
 * declares the Intent extension that writes the period, so the reading side can use the same
 * property.
 */
package com.sylaza.driver.seller.ui.viewholder

import android.content.Intent
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.adapter.BaseViewHolder
import com.sylaza.driver.seller.field.ResultCode
import com.sylaza.interfaces.BaseViewHolderWrapper
import com.sylaza.util.IntentExtraString
import kotlinx.android.synthetic.main.vh_select_time.view.text_view

class SelectTimeVH : BaseViewHolderWrapper<String>() {
    /**
     * 设置服务时间段
     */
    companion object IntentOptions {
        /**
         * The result intent carries the chosen period through this extension, under "string", the
         * extra SelectDateActivity reads.
         */
        var Intent.selectPeriod: String? by IntentExtraString("string")
    }

    override fun getViewHolder(): BaseViewHolder<String> {
        return object : BaseViewHolder<String>(R.layout.vh_select_time,
                inflater = inflater,
                parent = parent,
                activity = activity) {
            override fun setData(data: String) {
                super.setData(data)
                itemView.text_view.text = data
                // The listener is installed in setData rather than in init, so each rebind
                // replaces the previous listener.
                itemView.setOnClickListener {
                    activity.setResult(ResultCode.FINISH_LAST_PAGE.code, Intent().apply {
                        IntentOptions.run {
                            // The period is read back from the text view, which setData filled
                            // with this row's string. IntentOptions.run brings the extension
                            // property into scope for the Intent receiver.
                            selectPeriod = itemView.text_view.text.toString()
                        }
                    })
                    activity.finish()
                }
            }

        }
    }
}
