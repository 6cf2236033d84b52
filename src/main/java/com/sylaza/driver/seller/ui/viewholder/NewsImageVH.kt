/*
 * Shows one article image as a list row, loaded at the screen width minus side margins; tapping it
 * opens the big-image panel with the holder's current bean in a Bundle under "bean".
 */
package com.sylaza.driver.seller.ui.viewholder

import android.os.Bundle
import android.widget.ImageView
import com.sylaza.bean.ImageListBean
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.adapter.BaseViewHolder
import com.sylaza.driver.seller.common.panel.PanelInfo
import com.sylaza.driver.seller.common.panel.PanelManager
import com.sylaza.driver.seller.utils.loadImageAndClick
import com.sylaza.interfaces.BaseViewHolderWrapper
import com.sylaza.util.ScreenUtil
import com.sylaza.util.dpToPx
import java.io.Serializable

class NewsImageVH : BaseViewHolderWrapper<ImageListBean>() {

    override fun getViewHolder(): BaseViewHolder<ImageListBean> {
        return object : BaseViewHolder<ImageListBean>(R.layout.vh_article_image, inflater, parent, activity) {

            var imageView: ImageView = itemView.findViewById(com.sylaza.base.R.id.image_view)

            init {
                // Set once per holder, but dataBean is read at tap time, so a recycled holder
                // sends its latest bean.
                imageView.setOnClickListener {
                    val bundle = Bundle()
                    bundle.putSerializable("bean", dataBean as Serializable?)//图片列表
                    PanelManager.getInstance().switchPanel(PanelInfo.ID_BIGIMAGE, bundle)
                }
            }

            override fun setData(data: ImageListBean) {
                super.setData(data)
                // Width example: if dpToPx(15) gives 45 on a 1080 px screen, the image gets 1080 −
                // 2×45 = 990 px.
                imageView.loadImageAndClick(data, true, ScreenUtil.getScreenWidth() - dpToPx(15) * 2)
            }
        }

    }


}
