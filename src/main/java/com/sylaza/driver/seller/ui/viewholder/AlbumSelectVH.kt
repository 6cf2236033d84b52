/*
 * Supplies the row for an album picker: each base_layout_item row shows an ImageInfoBean image and
 * carries a toggle. Toggle changes reach the host context only when it implements ISelectItem, and
 * binding loads the image with click handling through loadImageAndClick.
 */
package com.sylaza.driver.seller.ui.viewholder

import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.ToggleButton
import com.sylaza.bean.ImageInfoBean
import com.sylaza.bean.ImageListBean
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.adapter.BaseViewHolder
import com.sylaza.driver.seller.mvp.view.ISelectItem
import com.sylaza.driver.seller.utils.loadImageAndClick
import com.sylaza.interfaces.BaseViewHolderWrapper

class AlbumSelectVH: BaseViewHolderWrapper<ImageInfoBean>() {

    override fun getViewHolder(): BaseViewHolder<ImageInfoBean> {
        return object : BaseViewHolder<ImageInfoBean>(R.layout.base_layout_item, inflater, parent, activity) {
            /**
             * Reports only the new checked state, so the ISelectItem receiver gets no item or
             * position from this row.
             */
            private val onCheckedChangeListener = object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                    if (itemView.context is ISelectItem) {
                        (itemView.context as ISelectItem).selectChanged(isChecked)
                    }
                }
            }

            var iamgeView: ImageView?

            init {
                itemView.findViewById<ToggleButton>(R.id.toggle_btn).setOnCheckedChangeListener(onCheckedChangeListener)
                // The image view id comes from the com.sylaza.base resources, not this module's R.
                iamgeView = itemView.findViewById(com.sylaza.base.R.id.image_view)
            }

            override fun setData(t: ImageInfoBean) {
                super.setData(t)
                mData?.let {
                    // Nothing is loaded when mData or the image view is null; the bean pairs mData
                    // with the current adapterPosition.
                    iamgeView?.let { iamgeView ->
                        iamgeView.loadImageAndClick(ImageListBean(it, adapterPosition), true)
                    }
                }
            }
        }
    }
}
