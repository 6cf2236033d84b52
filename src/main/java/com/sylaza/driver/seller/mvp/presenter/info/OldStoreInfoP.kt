/*
 * Binds fields of a StoreBean to store-card views, with one binder for each BusinessAuth value
 * that getInfoView is asked for. Each binder is an InfoBindView tied to one view id. Most binders
 * copy one bean field into their view in setData. The call and favourite binders instead attach
 * click listeners in bindView and read the bean when the view is clicked. The favourite binder
 * sends a collect request; on success it updates the icon and label through setCollection and then
 * flips the bean's favorite flag. An authority with no case yields no binder.
 */
package com.sylaza.driver.seller.mvp.presenter.info

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.sylaza.base.CommonResp
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.bean.StoreBean
import com.sylaza.driver.seller.net.CommonRequest
import com.sylaza.driver.seller.net.RequestApiInfo
import com.sylaza.mvp.view.InfoBindView
import com.sylaza.util.call
import com.sylaza.util.gone
import com.sylaza.util.loadImage
import com.sylaza.util.setText
import com.sylaza.util.setTopDrawable
import com.sylaza.util.visible
import com.hedan.textdrawablelibrary.TextViewDrawable

/**
 * Hands the optional authority array straight to InfoBindP; the binders for those authorities come
 * from getInfoView.
 */
class OldStoreInfoP(authority: Array<BusinessAuth>?) : InfoBindP<BusinessAuth, StoreBean>(authority) {


    override fun getInfoView(authority: BusinessAuth?): InfoBindView<*, *>? {

        // A null authority gives no binder, the same result as an authority with no case below.
        if (authority == null) return null

        return when (authority) {
            BusinessAuth.STORE_ICON -> {
                object : InfoBindView<ImageView, StoreBean>(R.id.store_icon) {
                    override fun setData(view: ImageView?, bean: StoreBean) {
                        // Without a pre image reference the view is left as it was.
                        val pre = bean.pre ?: return
                        view!!.loadImage(pre)
                    }
                }
            }
            BusinessAuth.STORE_NAME -> {
                object : InfoBindView<TextView, StoreBean>(R.id.store_name) {
                    override fun setData(textView: TextView?, bean: StoreBean) {
                        textView.setText(bean.name)
                    }
                }
            }

            BusinessAuth.STORE_VISITED -> {
                object : InfoBindView<View, StoreBean>(R.id.store_visited) {

                    override fun setData(view: View?, bean: StoreBean) {
                        if (view != null) {
                            // The view is set to gone rather than hidden, so the badge takes no
                            // layout space when the store was not visited.
                            if (bean.visited) {
                                view.visible()
                            } else {
                                view.gone()
                            }
                        }
                    }
                }
            }

            BusinessAuth.STORE_START_BAR -> {
                object : InfoBindView<RatingBar, StoreBean>(R.id.store_start_bar) {

                    override fun setData(ratingBar: RatingBar?, bean: StoreBean) {
                        if (ratingBar != null) {
                            // The star value goes straight into the bar's progress with no
                            // scaling.
                            ratingBar.progress = bean.star!!
                        }
                    }
                }
            }
            BusinessAuth.STORE_START_VALUE -> {
                object : InfoBindView<TextView, StoreBean>(R.id.store_start_text) {

                    override fun setData(textView: TextView?, bean: StoreBean) {
                        // For a star of 4 the label reads 4分.
                        val content = "${bean.star}分"
                        textView.setText(content)
                    }
                }
            }
            BusinessAuth.STORE_ADDRESS -> {
                object : InfoBindView<TextView, StoreBean>(R.id.store_address) {

                    override fun setData(textView: TextView?, bean: StoreBean) {
                        textView.setText(bean.address)
                    }
                }
            }
            BusinessAuth.STORE_DISTANCE -> {
                object : InfoBindView<TextView, StoreBean>(R.id.store_distance) {

                    override fun setData(textView: TextView?, bean: StoreBean) {
                        textView.setText(bean.distance)
                    }
                }
            }
            BusinessAuth.STORE_ORDER_COUNT -> {
                object : InfoBindView<TextView, StoreBean>(R.id.store_order_count) {

                    override fun setData(textView: TextView?, bean: StoreBean) {

                        // Only the count sits inside the font tag, so for an orderCount of 12 the
                        // text reads 总订单 12, with just the 12 drawn in #ed1c24.
                        val content = Html.fromHtml("总订单 <font color='#ed1c24'>${bean.orderCount}</font>")

                        textView.setText(content)
                    }
                }
            }
            BusinessAuth.STORE_CALL -> {

                object : InfoBindView<View, StoreBean>(R.id.store_call) {

                    /**
                     * This binder overrides bindView rather than setData, so all it does is attach
                     * a click listener.
                     */
                    override fun bindView() {
                        super.bindView()

                        val view = getView()
                        view?.run {
                            setOnClickListener {
                                // The number is read from the bound bean at click time, not at
                                // bind time, so a bean bound later is used; with no tel the click
                                // does nothing.
                                val tel = bean?.tel
                                if (tel != null) {
                                    call(tel, getView()!!.context)
                                }
                            }
                        }
                    }
                }
            }

            BusinessAuth.STORE_COLLECTION -> {

                object : InfoBindView<TextViewDrawable, StoreBean>(R.id.store_collection) {
                    override fun bindView() {
                        super.bindView()
                        getView()?.run {

                            // The collect value is the opposite of the current favorite flag: 1
                            // when the store is not yet a favourite, 0 when it is.
                            setOnClickListener {

                                // toggles the favourite state of the store on the server
                                object : CommonRequest<CommonResp>(getView()!!.context, RequestApiInfo.COLLECT,
                                        hashMapOf("type" to "1", "id" to bean!!.id!!,
                                                "collect" to if (bean!!.favorite) "0" else "1")) {

                                    override fun onSuccess(result: CommonResp?) {
                                        // The view is set to the new state first and the flag
                                        // flips after; in the reverse order the view would redraw
                                        // the old state.
                                        setCollection(!bean!!.favorite, getView()!!)
                                        bean!!.favorite = !bean!!.favorite
                                    }
                                }
                            }
                        }
                    }
                }
            }

            else -> null
        }
    }


    /**
     * True shows the red icon with 已收藏, false the gray icon with 收藏; the view's text is replaced
     * either way.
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
