/*
 * Builds a car picker row whose fields are filled by a CarInfoP presenter attached to the row's
 * view. A tap returns the bound car to the calling screen under the "bean" extra and finishes the
 * screen.
 */
package com.sylaza.driver.seller.ui.viewholder

import android.content.Intent
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.adapter.BaseViewHolder
import com.sylaza.driver.seller.bean.CarBean
import com.sylaza.driver.seller.field.RequestCodeNew
import com.sylaza.driver.seller.mvp.presenter.info.CarAuth
import com.sylaza.driver.seller.mvp.presenter.info.CarInfoP
import com.sylaza.interfaces.BaseViewHolderWrapper
import java.io.Serializable

class SelectCarVH : BaseViewHolderWrapper<CarBean>() {
    override fun getViewHolder(): BaseViewHolder<CarBean> {
        return object : BaseViewHolder<CarBean>(R.layout.vh_select_car
                , inflater
                , parent
                , activity) {
            var carInfoP: CarInfoP = CarInfoP(CarAuth.ICON, CarAuth.NAME, CarAuth.SELL_NAME)

            init {
                // The presenter is attached once per holder, so each later setData call only
                // refreshes the content through that same presenter.
                carInfoP.bindView(itemView)

                itemView.setOnClickListener {
                    // The nullable cast lets a null dataBean through, so an unbound row still
                    // finishes with a result whose "bean" extra is null.
                    activity.setResult(RequestCodeNew.SELECT_CAR.code, Intent().apply { putExtra("bean", dataBean as Serializable?) })
                    activity.finish()
                }
            }

            override fun setData(data: CarBean) {
                super.setData(data)
                carInfoP.setData(data)
            }
        }
    }
}
