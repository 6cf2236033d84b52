/*
 * A FrameLayout that inflates dialog_common_edit and adds it as its child in each of its three
 * constructors. This way the same content appears whether the view is built in code or inflated
 * from XML with attributes and a style.
 */
package com.sylaza.driver.seller.ui.dialog

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.sylaza.driver.seller.R
import com.sylaza.util.createView

class EditCarTravelDialog : FrameLayout {

    constructor(context: Context) : super(context) {
        addView(createView<FrameLayout>(R.layout.dialog_common_edit))
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(createView<FrameLayout>(R.layout.dialog_common_edit))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addView(createView<FrameLayout>(R.layout.dialog_common_edit))

    }

}
