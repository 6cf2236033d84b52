/*
 * Shows the comment left on one order. The order bean in the intent extras fills the store header
 * through infoP and sets the plan name. If the extras carry both an ID and a "searchUserId", an
 * anonymous CommonRequest is built for ORDER_COMMENT_DETAIL, and its onSuccess callback fills the
 * rating bar, score text and content and stacks the comment's images vertically. infoP is bound to
 * the activity before it gets any data.
 */
package com.sylaza.driver.seller.ui.activity.order

import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import com.sylaza.bean.ImageInfoBean
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.base.TitleBaseActivity
import com.sylaza.driver.seller.bean.OrderBean
import com.sylaza.driver.seller.common.panel.PanelInfo
import com.sylaza.driver.seller.mvp.presenter.info.StoreAuth
import com.sylaza.driver.seller.mvp.presenter.info.StoreInfoP
import com.sylaza.driver.seller.net.CommonRequest
import com.sylaza.driver.seller.net.RequestApiInfo
import com.sylaza.driver.seller.net.resp.PostResp
import com.sylaza.driver.seller.utils.getBean
import com.sylaza.driver.seller.utils.getID
import com.sylaza.util.ScreenUtil
import com.sylaza.util.dpToPx
import com.sylaza.util.loadImage

class OrderCommentActivity : TitleBaseActivity() {


    override fun getPanelInfo(): PanelInfo {
        return PanelInfo.ID_ORDER_COMMENT_DETAIL

    }

    /**
     * Built with the ICON and NAME StoreAuth values and bound in onCreate before setData is
     * called.
     */
    var infoP = StoreInfoP(StoreAuth.ICON,StoreAuth.NAME)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_comment)
        infoP.bindView(this)
        setHeaderTitle("评价")
        // With no intent or no extras, neither the header data nor the request is set up, and the
        // layout keeps its defaults.
        if(intent!=null&&intent.extras!=null){
            var bean = intent.extras.getBean()
            // A bean that is not an OrderBean is ignored, but the comment request below is still
            // attempted.
            if(bean is OrderBean){
                infoP.setData(bean.store)
                if(bean.plan!=null){
                    val textView = findViewById<TextView>(R.id.plan_name)
                    textView.text = bean.plan!!.name
                }
            }

            val id = intent.extras.getID()
            val uid = intent.extras.getString("searchUserId")
            // TextUtils.isEmpty treats null as empty, so the non-null assertions in the parameter
            // map hold once both checks pass.
            if(!TextUtils.isEmpty(id)&&!TextUtils.isEmpty(uid)){
                object : CommonRequest<PostResp>(this,
                        RequestApiInfo.ORDER_COMMENT_DETAIL, hashMapOf("id" to id!!, "uid" to uid!!)) {
                    override fun onSuccess(result: PostResp?) {
                        // A null result, topic or comment leaves every comment view untouched.
                        if(result !=null && result.topic!=null){
                            val topic = result.topic!!
                            if(topic.comment!=null){
                                val comment = result.topic!!.comment!!
                                val storeStarBar = findViewById<RatingBar>(R.id.store_star_bar)
                                // toInt drops any fraction, so if score is 4.5 the bar gets
                                // progress 4 while the text below shows "4.5分".
                                storeStarBar.progress = comment.score.toInt()

                                val startValue = findViewById<TextView>(R.id.start_value)
                                startValue.text = "${comment.score}分"

                                val contentView = findViewById<TextView>(R.id.order_content_tv)
                                contentView.text = result.topic!!.comment!!.content



                                // A null image list adds nothing. The first image has no top
                                // margin and each later one gets 10dp, which spaces them evenly
                                // down the column.
                                comment.imgs?.forEachIndexed{ index: Int, imageInfoBean: ImageInfoBean ->
                                    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                    if(index!=0){
                                        params.topMargin = dpToPx(10)
                                    }
                                    findViewById<LinearLayout>(R.id.image_layout).addView(
                                            ImageView(findViewById<LinearLayout>(R.id.image_layout).context)
                                                .apply {
                                                    // The target width is the screen width minus 30dp.
                                                    // For example, a 1080px screen where dpToPx(30) is
                                                    // 90 gives 990px.
                                                    loadImage(this,imageInfoBean.imageUrl,ScreenUtil.getScreenWidth() - dpToPx(30))
                                                }
                                            ,params)
                                }





                            }
                        }
                    }

                }
            }


        }
    }
}
