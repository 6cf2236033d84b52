package com.sylaza.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.TextView

/**
 * A grid cell: its icon (drawableTop) over its text, with a red badge showing a count at the top
 * right of the icon while the count is above 0.
 */
class GridImageTextRedPointView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : TextView(context, attrs, defStyleAttr) {
    private var count = 0
    private val density = resources.displayMetrics.density
    private val pointPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }
    private val numberPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 10 * density
        textAlign = Paint.Align.CENTER
    }

    fun setRedPointText(count: Int) {
        this.count = count
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (count <= 0) return
        val radius = 8 * density
        val icon = compoundDrawables[1]
        val x = if (icon != null) minOf(width / 2f + icon.bounds.width() / 2f, width - radius) else width - radius
        val y = paddingTop + radius
        canvas.drawCircle(x, y, radius, pointPaint)
        val text = if (count > 99) "99+" else count.toString()
        canvas.drawText(text, x, y - (numberPaint.descent() + numberPaint.ascent()) / 2, numberPaint)
    }
}
