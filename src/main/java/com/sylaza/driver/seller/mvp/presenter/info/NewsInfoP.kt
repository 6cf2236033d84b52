/*
 * Maps each NewsAuth value to a binder for one view of a news item, chosen by view id, that either
 * fills the view from a PostBean or wires a click on it. Tapping the item root opens the article
 * detail page through startNewsDetail. The collect button sends a collect or uncollect request,
 * then redraws through setCollection and flips the bean's favorite flag. That flag is the state
 * setData and the click handler share, so the button's look follows it. NewsAuth values with no
 * matching branch get null.
 */
package com.sylaza.driver.seller.mvp.presenter.info

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.sylaza.base.CommonResp
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.base.TitleBaseActivity
import com.sylaza.driver.seller.bean.PostBean
import com.sylaza.driver.seller.net.RequestApiInfo
import com.sylaza.driver.seller.net.VolleyImpl
import com.sylaza.driver.seller.net.interfaces.IReqHandler
import com.sylaza.driver.seller.webview.CommonWebViewActivity
import com.sylaza.mvp.view.InfoBindView
import com.sylaza.util.setText
import com.sylaza.util.setTopDrawable
import com.sylaza.util.toDataString
import com.sylaza.util.toast
import com.hedan.textdrawablelibrary.TextViewDrawable

class NewsInfoP(authority: Array<NewsAuth>?) : InfoBindP<NewsAuth, PostBean>(authority) {
    override fun getInfoView(authority: NewsAuth?): InfoBindView<*, *>? {
        return when (authority) {
            // The tap opens the detail page only when a bean is bound and has a non-null id;
            // otherwise it does nothing.
            NewsAuth.NewsAuth_CLICK -> object : InfoBindView<View, PostBean>(R.id.news_root) {
                override fun bindView() {
                    super.bindView()
                    getView()?.setOnClickListener({
                        bean?.apply {
                            if (id!=null) {
                                startNewsDetail(id!!)
                            }
                        }
                    })
                }
            }
            NewsAuth.NewsAuth_TITLE -> object : InfoBindView<TextView, PostBean>(R.id.news_title) {
                override fun setData(view: TextView?, bean: PostBean) {
                    // A null article returns early, so the view keeps whatever text it already
                    // had.
                    bean.article?:return
                    view.setText(bean.article!!.title)
                }
            }
            NewsAuth.NewsAuth_IMAGE -> object : InfoBindView<ImageView, PostBean>(R.id.news_image) {
                override fun setData(view: ImageView?, bean: PostBean) {
                    view?.apply {
                        // The image is shown only when article.pre is non-null, and a null article
                        // also hides it; no picture is loaded into the view here.
                        if (bean.article?.pre == null) visibility = View.GONE
                        else visibility = View.VISIBLE
                    }
                }
            }
            NewsAuth.NewsAuth_DATE -> object : InfoBindView<TextView, PostBean>(R.id.news_date) {
                override fun setData(view: TextView?, bean: PostBean) {
                    view.setText(bean.date.toDataString())
                }
            }
            NewsAuth.NewsAuth_READ_NUM -> object : InfoBindView<TextView, PostBean>(R.id.news_read_num) {
                override fun setData(view: TextView?, bean: PostBean) {
                    // Shows the label followed by the count, so a readNum of 12 displays "阅读量 12".
                    view.setText("阅读量 ${bean.readNum}")
                }
            }
            NewsAuth.NewsAuth_COLLECTION -> object : InfoBindView<TextViewDrawable, PostBean>(R.id.news_collect) {
                override fun bindView() {
                    super.bindView()
                    getView()?.apply {
                        setOnClickListener({
                            bean?.apply {
                                var map = HashMap<String, String>()
                                map["type"] = "2"
                                // Sends the opposite of the current state: favorite true sends "0"
                                // and false sends "1"; the type is always "2".
                                map["collect"] = if (favorite) "0" else "1"
                                map["id"] = id!!
                                TitleBaseActivity.showLoadingDialog(it.context)
                                VolleyImpl.startVolley(RequestApiInfo.COLLECT, map, object : IReqHandler<CommonResp> {
                                    override fun onRequestSuccess(result: CommonResp?) {
                                        TitleBaseActivity.hideLoadingDialog(it.context)
                                        // The button and the flag change only after success, so a
                                        // failed request leaves both as they were. The inverted
                                        // value is passed before the field flips so the two agree
                                        // afterwards.
                                        setCollection(favorite.not(), getView()!!)
                                        favorite = !favorite
                                    }

                                    // On failure the loading dialog is closed and the server
                                    // message is toasted only when it is non-null.
                                    override fun onRequestError(code: Int, message: String?) {
                                        TitleBaseActivity.hideLoadingDialog(it.context)
                                        message?.toast()
                                    }


                                })
                            }
                        })
                    }
                }

                override fun setData(view: TextViewDrawable?, bean: PostBean) {
                    // With no view there is nothing to draw, so the bean's state is ignored.
                    view?:return
                    setCollection(bean.favorite,view)
                }
            }
            else -> null
        }
    }

    /**
     * Picks an icon and label pair from the flag: true gives the red icon with "已收藏", false the
     * gray icon with "收藏".
     */
    fun setCollection(collection: Boolean, view: TextViewDrawable) {
        if (collection) {
            view.setTopDrawable(R.drawable.icon_fav_red_40)
            view.text = "已收藏"
        } else {
            view.setTopDrawable(R.drawable.icon_fav_gray_40)
            view.text = "收藏"
        }
    }

}
/**
 * The id is placed into the path by a string template, so a null id becomes the text "null" in the
 * address.
 */
fun startNewsDetail(id:String?){
    CommonWebViewActivity.startThisActivity("http://test.app-server.example:8082/article/$id")
}
