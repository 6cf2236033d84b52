/*
 * Turns coupon authorities into view binders that fill a coupon row from a CouponBean. For each
 * authority, getInfoView returns a fresh InfoBindView tied to one view id, and its setData writes
 * text or sets visibility. The exchange button reads the hosting CommonListActivity's
 * "total_points" temp value both when it is shown and when it is clicked. A successful exchange
 * writes the new total back to that temp value and into the activity result.
 */
package com.sylaza.driver.seller.mvp.presenter.info

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.bean.CouponBean
import com.sylaza.driver.seller.field.ResultCode
import com.sylaza.driver.seller.net.CommonRequest
import com.sylaza.driver.seller.net.RequestApiInfo
import com.sylaza.driver.seller.net.resp.PointResp
import com.sylaza.driver.seller.ui.activity.base.CommonListActivity
import com.sylaza.mvp.view.InfoBindView
import com.sylaza.util.gone
import com.sylaza.util.setText
import com.sylaza.util.toDataString
import com.sylaza.util.toast
import com.sylaza.util.visible

/**
 * The vararg authorities are passed on as an array to InfoBindP.
 */
class CouponInfoP(vararg authorities: CouponAuth):InfoBindP<CouponAuth,CouponBean>(authorities) {

    /**
     * Each call builds a new anonymous binder, so no binder is shared between calls. A null
     * authority, or one that no branch handles, falls through to return null.
     */
    override fun getInfoView(authority: CouponAuth?): InfoBindView<*,*>? {
        if(authority != null){
            when(authority){
                CouponAuth.COUPON_NAME ->return object : InfoBindView<TextView, CouponBean>(R.id.coupon_name){
                    override fun setData(view: TextView?, bean: CouponBean) {
                        super.setData(view, bean)
                        view.setText(bean.name)
                    }
                }

                CouponAuth.COUPON_AMOUNT ->return object : InfoBindView<TextView, CouponBean>(R.id.coupon_amount){
                    override fun setData(view: TextView?, bean: CouponBean) {
                        super.setData(view, bean)
                        view.setText(bean.amount.toString())
                    }
                }

                // The short and long fee wordings both write to R.id.coupon_fee and differ only in
                // the text around bean.fee.
                CouponAuth.COUPON_FEE_SHORT ->return object : InfoBindView<TextView, CouponBean>(R.id.coupon_fee){
                    override fun setData(view: TextView?, bean: CouponBean) {
                        super.setData(view, bean)
                        view.setText("满${bean.fee}时可用")
                    }
                }

                CouponAuth.COUPON_FEE_LONG ->return object : InfoBindView<TextView, CouponBean>(R.id.coupon_fee){
                    override fun setData(view: TextView?, bean: CouponBean) {
                        super.setData(view, bean)
                        view.setText("满${bean.fee}元即可使用")
                    }
                }

                CouponAuth.COUPON_POINT ->return object : InfoBindView<TextView, CouponBean>(R.id.coupon_point){
                    override fun setData(view: TextView?, bean: CouponBean) {
                        super.setData(view, bean)
                        view.setText("${bean.point}")
                    }
                }

                // Visibility and click share one rule: the activity's "total_points" must be at
                // least bean.point. For example, 100 points against a 100-point coupon show the
                // button, 99 hide it.
                CouponAuth.COUPON_POINT_BG ->return object : InfoBindView<View, CouponBean>(R.id.coupon_point_bg){

                    // The listener is attached once here, but the points check runs at each click,
                    // using the bean as it is at that moment.
                    override fun bindView() {
                        super.bindView()
                        view?.setOnClickListener(object :View.OnClickListener{
                            override fun onClick(v: View) {
                                //积分足够时兑换优惠券
                                val context = view!!.context
                                if(context is CommonListActivity){
                                    // A missing or non-Int "total_points" value becomes null here
                                    // and counts as not enough points.
                                    val tempValue:Int? = context.getTempValue("total_points") as? Int
                                    // The check is repeated at click time, so a button left
                                    // visible by an earlier setData does nothing once the stored
                                    // total has dropped below the cost.
                                    if(bean.point == null || tempValue == null || tempValue < bean.point!!)
                                        return
                                    // Sends the coupon id to EXCHANGE_COUPON; bean.id must be
                                    // non-null here, because the !! throws otherwise.
                                    object : CommonRequest<PointResp>(view!!.context,RequestApiInfo.EXCHANGE_COUPON, hashMapOf("id" to bean.id!!)){
                                        override fun onSuccess(result: PointResp?) {
                                            // The reply's point becomes the new total. With 300
                                            // stored and a 100-point coupon, a reply of 200 saves
                                            // 200, so later setData calls hide a 250-point
                                            // coupon's button. The same value goes back to the
                                            // caller with ResultCode.REFRESH.
                                            if(result != null && result.point != null){
                                                context.saveTempValue("total_points",result.point!!)
                                                context.setResult(ResultCode.REFRESH.code, Intent().apply { this.putExtra("total_points",result.point!!) })
                                            }
                                            // The toast shows on every success callback, even when
                                            // the reply has no point and nothing is saved.
                                            toast("兑换成功")
                                        }
                                    }
                                }


                            }

                        })
                    }

                    override fun setData(view: View?, bean: CouponBean) {
                        super.setData(view, bean)
                        //可用按钮的设置
                        val context = view?.context
                        // Outside a CommonListActivity, the view's visibility is left unchanged.
                        if(view != null && context is CommonListActivity){
                            val tempValue:Int? = context.getTempValue("total_points") as? Int
                            if(bean.point == null || tempValue == null || tempValue < bean.point!!)
                                view.gone()
                            else
                                view.visible()
                        }
                    }
                }

                CouponAuth.COUPON_START_END_TIME ->return object : InfoBindView<TextView, CouponBean>(R.id.coupon_start_end_time){
                    override fun setData(view: TextView?, bean: CouponBean) {
                        super.setData(view, bean)
                        // Both start and end must be present; if either is missing, no text is
                        // written.
                        if(bean.s != null && bean.e != null){
                            view.setText("${bean.s!!.toDataString()} - ${bean.e!!.toDataString()}")
                        }
                    }
                }

            }
        }

    return null
    }
}
