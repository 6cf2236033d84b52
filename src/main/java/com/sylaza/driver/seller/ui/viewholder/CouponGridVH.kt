/*
 * Builds a grid cell from vh_coupon_grid whose coupon fields are filled by a CouponInfoP
 * presenter. The views are bound once when the holder is created, and each setData hands the
 * CouponBean to the presenter.
 */
package com.sylaza.driver.seller.ui.viewholder

import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.adapter.BaseViewHolder
import com.sylaza.driver.seller.bean.CouponBean
import com.sylaza.driver.seller.mvp.presenter.info.CouponAuth
import com.sylaza.driver.seller.mvp.presenter.info.CouponInfoP
import com.sylaza.interfaces.BaseViewHolderWrapper

class CouponGridVH : BaseViewHolderWrapper<CouponBean>() {

    override fun getViewHolder(): BaseViewHolder<CouponBean> {

        return object : BaseViewHolder<CouponBean>(R.layout.vh_coupon_grid, inflater, parent, activity) {
            /**
             * These five CouponAuth values pick the fields this cell shows; the list row passes a
             * different set.
             */
            var infoP = CouponInfoP(
                    CouponAuth.COUPON_NAME,
                    CouponAuth.COUPON_AMOUNT,
                    CouponAuth.COUPON_FEE_LONG,
                    CouponAuth.COUPON_POINT,
                    CouponAuth.COUPON_POINT_BG
            )

            init {
                // Runs in init, before any setData, so the presenter already holds the row's views
                // when data arrives.
                infoP.bindView(itemView)
            }

            override fun setData(data: CouponBean) {
                super.setData(data)
                infoP.setData(data)
            }
        }
    }
}
