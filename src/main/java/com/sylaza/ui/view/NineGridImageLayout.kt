/*
 * Builds a vertical stack of three horizontal rows, each holding three equal-weight square cells
 * with a centre-cropped ImageView filling each, and adds them to both lists row by row, so indexes
 * 0 to 2 are the top row, 3 to 5 the middle and 6 to 8 the bottom.
 */
package com.sylaza.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout

/**
 * Nine square image slots, three a row. images[i] is the ImageView of slot i and imageLayouts[i]
 * its cell; NineHelper fills and hides them.
 */
class NineGridImageLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : LinearLayout(context, attrs) {
    val images = ArrayList<ImageView>()
    val imageLayouts = ArrayList<RatioLayout>()

    init {
        orientation = VERTICAL
        // 3dp as whole pixels; at density 2 each cell gets a 6px margin on every side, so
        // neighbouring cells sit 12px apart.
        val gap = (3 * resources.displayMetrics.density).toInt()
        for (row in 0 until 3) {
            val rowLayout = LinearLayout(context)
            for (column in 0 until 3) {
                val cell = RatioLayout(context)
                val image = ImageView(context)
                image.scaleType = ImageView.ScaleType.CENTER_CROP
                cell.addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                rowLayout.addView(cell, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { setMargins(gap, gap, gap, gap) })
                images.add(image)
                imageLayouts.add(cell)
            }
            addView(rowLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }
}
