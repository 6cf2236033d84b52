/*
 * Binds a store comment (PostBean) into a recycled list row: author icon, account passed through
 * subPhone, text, date, star score and an optional grid of images. getViewHolder builds an
 * anonymous holder whose init wires the image grid and listeners once, while setData runs on every
 * bind and reads the current bean. Tapping a grid image opens the large image view at that index;
 * tapping the row starts the order detail screen for the post's pid.
 */
package com.sylaza.driver.seller.ui.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.sylaza.bean.ImageInfoBean
import com.sylaza.bean.ImageListBean
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.adapter.BaseViewHolder
import com.sylaza.driver.seller.bean.PostBean
import com.sylaza.driver.seller.ui.activity.store.OrderDetailActivity
import com.sylaza.driver.seller.ui.views.util.RoundImageView
import com.sylaza.driver.seller.utils.gotoBigImage
import com.sylaza.interfaces.BaseViewHolderWrapper
import com.sylaza.ui.view.NineGridImageLayout
import com.sylaza.ui.view.NineHelper
import com.sylaza.util.gone
import com.sylaza.util.loadIcon
import com.sylaza.util.loadImage
import com.sylaza.util.subPhone
import com.sylaza.util.toDataString
import com.sylaza.util.toStringWithOut0
import com.sylaza.util.visible

class StoreCommentVH : BaseViewHolderWrapper<PostBean>() {

    override fun getViewHolder(): BaseViewHolder<PostBean> =
            object : BaseViewHolder<PostBean>(R.layout.vh_store_comment, inflater, parent, activity) {

                // Created once per holder in init and reused across binds, so each bind only swaps
                // the grid's data.
                var nintHelper: NineHelper<ImageInfoBean>

                init {
                    this.nintHelper = object : NineHelper<ImageInfoBean>(itemView.findViewById<View>(R.id.nine_grid_image_layout) as NineGridImageLayout) {
                        override fun loadImage(data: ImageInfoBean, imageView: ImageView) {
                            // Grid cells load the small image URL, while the click handler hands
                            // the whole list and the tapped index to the viewer.
                            loadImage(imageView, data.smallImageurl)
                        }

                        override fun onClick(datas: ArrayList<ImageInfoBean>, index: Int) {
                            super.onClick(datas, index)
                            gotoBigImage(ImageListBean(datas, index))
                        }
                    }
                    itemView.setOnClickListener {
                        // dataBean is read at click time, so the row opens whichever post was
                        // bound last.
                        OrderDetailActivity().startThis(dataBean?.pid)
                    }
                }

                override fun setData(data: PostBean) {
                    super.setData(data)

                    loadIcon(itemView.findViewById<RoundImageView>(R.id.qa_comment_icon), data.user?.icon)
                    itemView.findViewById<TextView>(R.id.qa_comment_account).text = data.user?.account?.let { subPhone(it) }
                    itemView.findViewById<TextView>(R.id.qa_comment_content).text = data.comment?.content
                    itemView.findViewById<TextView>(R.id.qa_comment_date).text = toDataString(data.date)
                    // toInt truncates, so a score of 4.5 sets progress 4 while the label beside it
                    // shows the score formatted by toStringWithOut0.
                    itemView.findViewById<RatingBar>(R.id.store_star_bar).progress = data.comment?.score!!.toInt()
                    itemView.findViewById<TextView>(R.id.store_star_value).text = "${toStringWithOut0(data.comment?.score!!)}分"

                    val list = data.comment?.imgs
                    // Hiding the grid when there are no images matters because holders are
                    // recycled; otherwise a previous post's images would stay visible.
                    if (list != null && list.size > 0) {
                        nintHelper.nineLayout.visible()
                        nintHelper.setData(list)
                    } else nintHelper.nineLayout.gone()
                }
            }

}
