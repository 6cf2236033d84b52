/*
 * Turns the width it is given into an exact height before the FrameLayout measures itself and its
 * children.
 */
package com.sylaza.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A FrameLayout whose height follows its width (height = width * ratio, a square by default).
 */
open class RatioLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    private val ratio = 1f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // An unspecified width gives no size to derive a height from, so the normal FrameLayout
        // measuring is used.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // A cell measured 300px wide with ratio 1 is given exactly 300px of height.
        val height = (MeasureSpec.getSize(widthMeasureSpec) * ratio).toInt()
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }
}
