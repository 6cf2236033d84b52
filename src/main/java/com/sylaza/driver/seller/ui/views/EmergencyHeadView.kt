/*
 * A header with no data of its own: whichever constructor runs, it inflates the emergency head
 * layout and adds it as this frame's child.
 */
package com.sylaza.driver.seller.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.sylaza.driver.seller.R
import com.sylaza.util.createView

class EmergencyHeadView : FrameLayout {
    constructor(context: Context) : super(context) {
        addView(createView(this, R.layout.item_emergency_head))
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(createView(this, R.layout.item_emergency_head))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addView(createView(this, R.layout.item_emergency_head))
    }
}
