/*
 * Builds a selectable coupon row from vh_coupon_list. Binding colours the left panel by comparing
 * total with fee, shows or hides the take button, and lets a CouponInfoP presenter fill the text
 * fields. Tapping the take button posts a TAKE_COUPON request and refreshes the tab fragments on
 * success. Selecting a row clears the other selections, refreshes the list adapter and returns the
 * coupon to the caller before finishing the activity.
 */
package com.sylaza.driver.seller.ui.viewholder

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.sylaza.base.CommonResp
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.adapter.BaseViewHolder
import com.sylaza.driver.seller.bean.CouponBean
import com.sylaza.driver.seller.field.RequestCodeNew
import com.sylaza.driver.seller.mvp.presenter.info.CouponAuth
import com.sylaza.driver.seller.mvp.presenter.info.CouponInfoP
import com.sylaza.driver.seller.net.CommonRequest
import com.sylaza.driver.seller.net.RequestApiInfo
import com.sylaza.driver.seller.ui.activity.base.CommonListActivity
import com.sylaza.driver.seller.ui.activity.set.BaseTabActivity
import com.sylaza.interfaces.BaseViewHolderWrapper
import com.sylaza.util.gone
import com.sylaza.util.putStr
import com.sylaza.util.visible

class CouponListVH : BaseViewHolderWrapper<CouponBean>() {
    override fun getViewHolder(): BaseViewHolder<CouponBean> {

        return object : BaseViewHolder<CouponBean>(R.layout.vh_coupon_list, inflater, parent, activity) {
            /**
             * Looked up once per view holder; setData switches its background between the blue and
             * gray coupon drawables.
             */
            var couponLeftLayout: View = itemView.findViewById<View>(R.id.coupon_left_layout)
            /**
             * Unlike the grid cell, this row asks for the start and end time and the short fee
             * form.
             */
            var infoP = CouponInfoP(
                    CouponAuth.COUPON_NAME,
                    CouponAuth.COUPON_START_END_TIME,
                    CouponAuth.COUPON_AMOUNT,
                    CouponAuth.COUPON_FEE_SHORT
            )
            init {
                infoP.bindView(itemView)

                itemView.findViewById<TextView>(R.id.take_coupon).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Does nothing when dataBean or its id is null; the request map reads
                        // dataBean?.id again rather than using the captured id.
                        dataBean?.id?.let { id ->
                            object : CommonRequest<CommonResp>(
                                    itemView.context,
                                    RequestApiInfo.TAKE_COUPON,
                                    hashMapOf<String, String>().apply {
                                        putStr("id", dataBean?.id)
                                    }
                            ) {
                                override fun onSuccess(result: CommonResp?) {
                                    // Only a BaseTabActivity host reacts: every fragment of its
                                    // baseTabFragment gets setRefreshing(true), while other hosts
                                    // see no change after a successful take.
                                    if (activity is BaseTabActivity) {
                                        (activity as BaseTabActivity).baseTabFragment.fragments.forEach {
                                            it.setRefreshing(true)
                                        }
                                    }
                                }
                            }
                        }
                    }
                })
            }

            override fun allClick(): Boolean {

                return true
            }

            override fun setData(data: CouponBean) {
                super.setData(data)
                data.total?.let {
                    // Example: total 100 with fee 100 gives the blue panel, and total 50 with fee
                    // 100 gives the gray panel and clears the row's click listener.
                    if (it >= data.fee) {
                        couponLeftLayout.setBackgroundResource(R.drawable.coupon_blue_1)
                    } else if (it < data.fee) {
                        couponLeftLayout.setBackgroundResource(R.drawable.coupon_gray_1)
                        itemView.setOnClickListener(null)
                    }
                } ?: {
                    couponLeftLayout.setBackgroundResource(R.drawable.coupon_blue_1)
                }.invoke()

                // The take button is hidden when selectParentId is -1, else when the coupon is taken.
                if(data.take || selectParentId == -1) {
                    itemView.findViewById<TextView>(R.id.take_coupon).gone()
                } else {
                    itemView.findViewById<TextView>(R.id.take_coupon).visible()
                }

                // Runs after the panel and button updates, so the presenter fills the text fields
                // last.
                infoP.setData(data)
            }

            override fun onSelect() {
                super.onSelect()
                // Only the tapped coupon stays selected
                if (dataBean?.select == true) {

                    mData?.forEach {
                        if (it is CouponBean) {
                            // Beans with a null id are skipped, so they keep their select flag.
                            if (it.select && it.id != null) {

                                if (!it.id.equals(dataBean?.id)) {
                                    it.select = false
                                }
                            }
                        }
                    }
                }
                // The !! operators throw if the list activity's fragment or its adapter is null.
                if (activity is CommonListActivity) {
                    (activity as CommonListActivity).fragment!!.getAdapter()!!.notifyDataSetChanged()
                }

                // Runs whatever the select flag ended up as, so the caller receives the bean under
                // SELECT_SINGLE even when its select flag is false.
                activity.setResult(
                        RequestCodeNew.SELECT_SINGLE.code,
                        Intent().apply {
                            putExtra("bean", dataBean)
                        }
                )
                activity.finish()
            }
        }
    }
}
