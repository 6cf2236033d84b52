/*
 * A white FrameLayout holding one TextView built in code (15 sp, black text colour, 15 dp
 * padding). setData writes the labelled count into it.
 */
package com.sylaza.driver.seller.ui.views

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.TextView

import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.net.resp.DistributionResp
import com.sylaza.util.dpToPx

/**
 * Header of the distribution list: the count (rnum) the server reports.
 */
class DistribuationHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {
    private val numTV = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        setTextColor(ContextCompat.getColor(context, R.color.black_text))
        // Each dp value is converted to pixels for the current screen density.
        setPadding(dpToPx(15), dpToPx(15), dpToPx(15), dpToPx(15))
    }

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        addView(numTV, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setData(resp: DistributionResp) {
        // A null rnum shows 0.
        numTV.text = "分销人数：${resp.rnum ?: "0"}"
    }
}
