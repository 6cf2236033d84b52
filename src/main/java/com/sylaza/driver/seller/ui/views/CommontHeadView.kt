/*
 * Shows a store's rating summary. Each constructor inflates the same comment-head layout into this
 * frame. setData then fills in the score with one decimal, the number of ratings, and five
 * progress bars, one for each rating level from 1 to 5.
 */
package com.sylaza.driver.seller.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.net.resp.StoreScore
import com.sylaza.util.createView

import java.text.DecimalFormat

class CommontHeadView : FrameLayout {
    constructor(context: Context) : super(context) {
        addView(createView(this, R.layout.item_comment_head))
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(createView(this, R.layout.item_comment_head))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addView(createView(this, R.layout.item_comment_head))
    }

    fun setData(storeScore: StoreScore) {
        // The "0.0" pattern always shows exactly one decimal, so 4 becomes "4.0" and 4.56 becomes
        // "4.6".
        findViewById<TextView>(R.id.score_tv).setText(DecimalFormat("0.0").format(storeScore.getScore()))
        findViewById<TextView>(R.id.total_num).setText("${storeScore.getTotalNum()}个评分")
        // The value is scaled by 100 and truncated, so 0.257 becomes 25 rather than 26.
        findViewById<ProgressBar>(R.id.progress_1).progress = (100*storeScore.getPersent(1)).toInt()
        findViewById<ProgressBar>(R.id.progress_2).progress = (100*storeScore.getPersent(2)).toInt()
        findViewById<ProgressBar>(R.id.progress_3).progress = (100*storeScore.getPersent(3)).toInt()
        findViewById<ProgressBar>(R.id.progress_4).progress = (100*storeScore.getPersent(4)).toInt()
        findViewById<ProgressBar>(R.id.progress_5).progress = (100*storeScore.getPersent(5)).toInt()
    }
}
