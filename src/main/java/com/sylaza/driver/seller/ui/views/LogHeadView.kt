/*
 * Header view that inflates view_log_head and binds a CarInfoP presenter, built with CarAuth ICON,
 * NAME and TRAVEL, to itself in every constructor. When handed an Intent, it passes a CarBean
 * found in the extras to that presenter.
 */
package com.sylaza.driver.seller.ui.views

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.FrameLayout
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.bean.CarBean
import com.sylaza.driver.seller.mvp.presenter.info.CarAuth
import com.sylaza.driver.seller.mvp.presenter.info.CarInfoP
import com.sylaza.util.createView

class LogHeadView : FrameLayout {

    constructor(context: Context) : super(context) {
        addView(createView(this, R.layout.view_log_head))
        // carInfoP is initialized before this body runs, so the presenter already exists here.
        carInfoP.bindView(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(createView(this, R.layout.view_log_head))
        carInfoP.bindView(this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addView(createView(this, R.layout.view_log_head))
        carInfoP.bindView(this)
    }

    var carInfoP = CarInfoP(
            CarAuth.ICON,
            CarAuth.NAME,
            CarAuth.TRAVEL
    )

    fun setData(intent: Intent?):LogHeadView {
        val bundle = intent?.extras
        // A null intent, missing extras, or a value under "bean" that is not a CarBean leaves the
        // presenter untouched. The view is returned for chaining either way.
        val bean = bundle?.getSerializable("bean")
        if (bean is CarBean) {
            carInfoP.setData(bean)
        }
        return this
    }
}
