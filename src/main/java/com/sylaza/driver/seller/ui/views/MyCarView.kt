/*
 * Car card view that inflates item_my_car_view_page and binds a CarInfoP presenter, built with
 * CarAuth ICON, NAME and SELL_NAME, to itself in each constructor. setData keeps the CarBean and
 * forwards it to that presenter.
 */
package com.sylaza.driver.seller.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.bean.CarBean
import com.sylaza.driver.seller.mvp.presenter.info.CarAuth
import com.sylaza.driver.seller.mvp.presenter.info.CarInfoP
import com.sylaza.util.createView

class MyCarView : FrameLayout {
    constructor(context: Context) : super(context) {
        addView(createView(this, R.layout.item_my_car_view_page))
        carInfoP.bindView(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        addView(createView(this, R.layout.item_my_car_view_page))
        carInfoP.bindView(this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        addView(createView(this, R.layout.item_my_car_view_page))
        carInfoP.bindView(this)
    }
    var carInfoP = CarInfoP(
            CarAuth.ICON,
            CarAuth.NAME,
            CarAuth.SELL_NAME
    )
    /**
     * Reading this before setData throws UninitializedPropertyAccessException.
     */
    lateinit var carBean: CarBean
    fun setData(carBean: CarBean):MyCarView {
        this.carBean = carBean
        carInfoP.setData(carBean)
        // Returns this so that construction and setData can be chained.
        return this
    }
}
