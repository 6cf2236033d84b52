/*
 * Binds the views of a question-and-answer post item from a PostBean, with one binder per QAAuth
 * value. getInfoView turns each value into an anonymous InfoBindView tied to a layout id, and each
 * binder's setData copies one part of the bean into its view. The parts are the user, the question
 * (qu), the answer (an), the date and the counts. The photo binder looks up its child views in
 * bindView, so that must run before setData. The collection binder sends a COLLECT request on
 * click and flips bean.favorite only after the request succeeds, and setCollection draws the
 * result.
 */
package com.sylaza.driver.seller.mvp.presenter.info

import android.text.TextUtils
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
import com.sylaza.mvp.view.InfoBindView
import com.sylaza.util.gone
import com.sylaza.util.loadImage
import com.sylaza.util.setText
import com.sylaza.util.setTextWithVisible
import com.sylaza.util.setTopDrawable
import com.sylaza.util.subPhone
import com.sylaza.util.toDataString
import com.sylaza.util.toast
import com.hedan.textdrawablelibrary.TextViewDrawable

/**
 * The authority array goes unchanged to InfoBindP, and getInfoView is asked for a binder per
 * value.
 */
class QAInfoP(authority: Array<QAAuth>?) : InfoBindP<QAAuth, PostBean>(authority) {


    /**
     * Returns null both for a null authority and for any value not listed in the when branches.
     */
    override fun getInfoView(authority: QAAuth?): InfoBindView<*, *>? {
        if (authority == null) return null
        return when (authority) {
            QAAuth.QA_CLICK -> {
                // Overrides nothing, so it binds the qa_root view with only the behaviour
                // inherited from InfoBindView.
                object : InfoBindView<View, PostBean>(R.id.qa_root) {
                }
            }
            QAAuth.QA_USER_ICON -> {
                object : InfoBindView<ImageView, PostBean>(R.id.qa_user_icon) {
                    override fun setData(view: ImageView?, bean: PostBean) {
                        if (bean.user == null || view == null) {
                            return
                        }
                        loadImage(view, bean.user!!.icon)
                    }
                }
            }
            QAAuth.QA_USER_NAME -> {
                object : InfoBindView<TextView, PostBean>(R.id.qa_user_account) {
                    override fun setData(view: TextView?, bean: PostBean) {
                        if (bean.user == null) {
                            return
                        }
                        // Only accounts longer than six characters go through subPhone. An empty
                        // or shorter account sets no text, so the view keeps whatever it already
                        // shows.
                        if (!TextUtils.isEmpty(bean.user!!.account) && bean.user!!.account.length > 6) {
                            view.setText(subPhone(bean.user!!.account))
                        }
                    }
                }
            }
            QAAuth.QA_USER_CAR_NAME -> {
                object : InfoBindView<TextView, PostBean>(R.id.qa_user_car_name) {
                    override fun setData(view: TextView?, bean: PostBean) {
                        if (bean.user == null) {
                            return
                        }
                    }
                }
            }
            QAAuth.QA_TITLE -> {
                object : InfoBindView<TextView, PostBean>(R.id.qa_title) {
                    override fun setData(view: TextView?, bean: PostBean) {
                        if (bean.qu == null) {
                            return
                        }
                        view.setText(bean.qu!!.title)
                    }
                }
            }
            QAAuth.QA_QUESTION_CONTENT -> {
                object : InfoBindView<TextView, PostBean>(R.id.qa_question_content) {
                    override fun setData(view: TextView?, bean: PostBean) {
                        if (bean.qu == null) {
                            return
                        }
                        view.setText(bean.qu!!.content)
                    }
                }
            }
            QAAuth.QA_CONTENT -> {
                object : InfoBindView<TextView, PostBean>(R.id.qa_content) {
                    override fun setData(view: TextView?, bean: PostBean) {
                        // A post without an answer hides qa_content, and otherwise the answer
                        // content is passed to setTextWithVisible.
                        if (bean.an == null) {
                            view?.gone()
                            return
                        }
                        view.setTextWithVisible(bean.an!!.content)
                    }
                }
            }
            QAAuth.QA_DATE -> {
                object : InfoBindView<TextView, PostBean>(R.id.qa_date) {
                    override fun setData(view: TextView?, bean: PostBean) {
                        view.setText(toDataString(bean.date))
                    }
                }
            }
            QAAuth.QA_COMMENT_NUM -> {
                object : InfoBindView<TextView, PostBean>(R.id.qa_comment_num) {
                    override fun setData(view: TextView?, bean: PostBean) {
                        // Counts are shown as plain integers, so a commentNum of 12 displays as
                        // "12". The same holds for readNum below.
                        view?.text = bean.commentNum.toString()
                    }
                }

            }
            QAAuth.QA_READ_NUM -> {
                object : InfoBindView<TextView, PostBean>(R.id.qa_read_num) {
                    override fun setData(view: TextView?, bean: PostBean) {
                        view?.text = bean.readNum.toString()
                    }
                }
            }
            QAAuth.QA_VH_PHOTO -> {
                // Passes 0 instead of a layout id. bindView gets the parent view and finds its six
                // children itself.
                object : InfoBindView<View, PostBean>(0) {
                    /**
                     * These are assigned only in bindView. Reading them in setData before bindView
                     * has run throws UninitializedPropertyAccessException.
                     */
                    lateinit var imagesLayout: View
                    lateinit var image1: ImageView
                    lateinit var image2: ImageView
                    lateinit var image3: ImageView
                    lateinit var imagesSingleLayout: View
                    lateinit var imageSingle: ImageView
                    override fun bindView(view: View?) {
                        super.bindView(view)
                        view?.let {
                            imagesLayout = it.findViewById(R.id.qa_images_layout)
                            image1 = it.findViewById(R.id.qa_image1)
                            image2 = it.findViewById(R.id.qa_image2)
                            image3 = it.findViewById(R.id.qa_image3)
                            imagesSingleLayout = it.findViewById(R.id.qa_image_single_layout)
                            imageSingle = it.findViewById(R.id.qa_image_single)
                        }
                        // Both image layouts start hidden until setData picks one from the image
                        // count.
                        imagesLayout.visibility = View.GONE
                        imagesSingleLayout.visibility = View.GONE
                    }

                    override fun setData(view: View?, bean: PostBean) {
                        // With one or two images only the single-image layout shows. With three or
                        // more only the grid shows, and with a null or empty list both stay
                        // hidden. This binder changes only visibility and does not set any image.
                        if (bean.qu?.imgs != null && bean.qu!!.imgs!!.size >= 1) {
                            // fewer than three images use the single-image layout
                            if (bean.qu!!.imgs!!.size < 3) {
                                imagesSingleLayout.visibility = View.VISIBLE
                                imagesLayout.visibility = View.GONE
                            } else {
                                imagesLayout.visibility = View.VISIBLE
                                imagesSingleLayout.visibility = View.GONE
                            }
                        } else {
                            imagesLayout.visibility = View.GONE
                            imagesSingleLayout.visibility = View.GONE
                        }
                    }

                }
            }
            QAAuth.QA_COLLECTION -> {
                object : InfoBindView<TextViewDrawable, PostBean>(R.id.qa_collect) {
                    /**
                     * This no-argument bindView works on the binder's own view and bean
                     * properties, unlike the bindView(view) overload used by the photo binder.
                     */
                    override fun bindView() {
                        super.bindView()
                        view?.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                // Clicks before a bean has been bound do nothing.
                                if (bean != null) {
                                    var map = HashMap<String, String>()
                                    // The request sends type "2" and the post id. collect is "0"
                                    // when the post is already a favourite (to remove it) and "1"
                                    // otherwise (to add it).
                                    map.put("type", "2")
                                    if (bean!!.favorite)
                                        map.put("collect", "0")
                                    else
                                        map.put("collect", "1")
                                    map.put("id", bean!!.id!!)
                                    // The loading dialog opens before the request and closes in
                                    // both callbacks, so it never outlives the request.
                                    TitleBaseActivity.showLoadingDialog(v.context)
                                    VolleyImpl.startVolley(RequestApiInfo.COLLECT, map, object : IReqHandler<CommonResp> {
                                        override fun onRequestSuccess(result: CommonResp?) {
                                            TitleBaseActivity.hideLoadingDialog(v.context)
                                            // The icon is drawn with the negated flag first and
                                            // the bean flag is flipped right after, so both agree.
                                            // For example, favorite=false turns red and the flag
                                            // becomes true, and the next click then sends collect
                                            // "0".
                                            setCollection(!bean!!.favorite, view!!)
                                            bean!!.favorite = !bean!!.favorite
                                        }

                                        override fun onRequestError(code: Int, message: String?) {
                                            TitleBaseActivity.hideLoadingDialog(v.context)
                                            // On error neither the icon nor bean.favorite changes,
                                            // and a non-null message is shown as a toast.
                                            message?.let { toast(it) }
                                        }


                                    })
                                }
                            }

                        })
                    }

                    override fun setData(view: TextViewDrawable?, bean: PostBean) {
                        if (view == null) return

                        // Draws the saved favourite state each time data is bound, so it overrides
                        // any icon left from an earlier bean.
                        setCollection(bean.favorite, view)
                    }

                }
            }
            else -> null
        }
    }

    /**
     * Used by both setData and the COLLECT success callback. true gives the red icon and "已收藏"
     * (collected), and false gives the gray icon and "收藏" (collect).
     */
    fun setCollection(collection: Boolean, view: TextViewDrawable) {
        if (collection) {
            view.setTopDrawable(R.drawable.icon_fav_red_40)
            view.setText("已收藏")
        } else {
            view.setTopDrawable(R.drawable.icon_fav_gray_40)
            view.setText("收藏")
        }
    }
}
