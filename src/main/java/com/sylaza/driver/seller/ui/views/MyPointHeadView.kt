/*
 * Shows the user's point total in a header inflated from item_point_header, and its buy button
 * leads to a coupon list. On construction the view inflates the layout, attaches the click handler
 * and calls refresh. refresh requests TOTAL_POINT and writes the returned point into
 * total_point_tv. A click passes startCommonList a two-column coupon list for EXCHANGE_COUPON_LIST
 * under request code EXCHANGE, together with the total that is shown. onActivityResult takes the
 * total_points value from the Intent it receives and shows it instead.
 */
package com.sylaza.driver.seller.ui.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import com.sylaza.driver.seller.App
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.bean.CommonListBean
import com.sylaza.driver.seller.field.RequestCodeNew
import com.sylaza.driver.seller.net.CommonRequest
import com.sylaza.driver.seller.net.RequestApiInfo
import com.sylaza.driver.seller.net.resp.TotalPointResp
import com.sylaza.driver.seller.ui.activity.base.startCommonList
import com.sylaza.driver.seller.ui.viewholder.VHType
import com.sylaza.util.adjustTvTextSize
import com.sylaza.util.createView
import com.sylaza.util.dpToPx
import kotlinx.android.synthetic.main.item_point_header.view.*

class MyPointHeadView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        addView(createView(this, R.layout.item_point_header))

        point_buy.setOnClickListener {
            // The click does nothing while the text is empty, because toInt below would throw on
            // an empty string.
            if(total_point_tv.text.isNotEmpty()) {
                val bean = CommonListBean("会员优惠券", null,
                        RequestApiInfo.EXCHANGE_COUPON_LIST,
                        *arrayOf(VHType.VH_COUPON_GRID))
                bean.dividerHeight = 10.dpToPx()
                // All four paddings use the same main_left_right dimension, cut to whole pixels by
                // toInt.
                bean.paddingTop = App.getContext().resources.getDimension(R.dimen.main_left_right).toInt()
                bean.paddingBottom = App.getContext().resources.getDimension(R.dimen.main_left_right).toInt()
                bean.paddingLeft = App.getContext().resources.getDimension(R.dimen.main_left_right).toInt()
                bean.paddingRight = App.getContext().resources.getDimension(R.dimen.main_left_right).toInt()
                bean.spanCount = 2
                bean.backgroundColor = android.R.color.white
                // The bundle passes the shown total under total_points, the same key that
                // onActivityResult reads back.
                startCommonList(bean, RequestCodeNew.EXCHANGE.code, Bundle().apply { putInt("total_points", total_point_tv.text.toString().toInt()) })
            }
        }
        refresh()
    }

    fun refresh() {
        object : CommonRequest<TotalPointResp>(context, RequestApiInfo.TOTAL_POINT, null, false){
            override fun onSuccess(result: TotalPointResp?) {
                if(result != null) {
                    // Fits the text size to 70 dp for this string before the text is set.
                    total_point_tv.adjustTvTextSize(70.dpToPx(), result.point.toString())
                    total_point_tv.text = result.point.toString()
                }
            }
        }
    }

    fun onActivityResult(data: Intent?) {
        if(data != null) {
            val newPoint = data.getIntExtra("total_points", 0)
            // A missing value (or no extras at all) shows 0; negatives are ignored.
            if(newPoint >= 0) {
                total_point_tv.adjustTvTextSize(70.dpToPx(), newPoint.toString())
                total_point_tv.text = newPoint.toString()
            }
        }
    }
}
