/*
 * Binds an ImageListBean into the item_auto_fit_image layout and loads its image with click
 * handling enabled.
 */
package com.sylaza.driver.seller.ui.viewholder

import android.view.LayoutInflater
import android.widget.ImageView
import com.sylaza.adapter.ViewHolder
import com.sylaza.bean.ImageListBean
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.utils.loadImageAndClick

class AutoFitImageVH(inflater: LayoutInflater) : ViewHolder<ImageListBean>(inflater, R.layout.item_auto_fit_image) {

    override fun setData(data: ImageListBean, position: Int) {
        super.setData(data, position)

        // The image view is looked up on every bind instead of being cached.
        itemView.findViewById<ImageView>(R.id.image_view).let { imageView ->
            imageView.loadImageAndClick(data, true)
        }
    }

    /**
     * Left empty, so tag clicks have no effect on this row.
     */
    override fun onTagClick(d: ImageListBean?) {

    }
}
