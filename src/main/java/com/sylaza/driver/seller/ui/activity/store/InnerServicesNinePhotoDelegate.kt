/*
 * Handles the add, delete and tap actions of a sortable nine-photo grid. Adding starts photo
 * selection through the order activity's presenter. Deleting removes the tapped item from this
 * delegate's own layout. Tapping opens the full-size viewer for every photo in that layout.
 */
package com.sylaza.driver.seller.ui.activity.store

import android.view.View
import com.sylaza.bean.ImageInfoBean
import com.sylaza.bean.ImageListBean
import com.sylaza.driver.seller.bean.InnerServicesBean
import com.sylaza.driver.seller.field.RequestCodeNew
import com.sylaza.driver.seller.utils.gotoBigImage
import com.sylaza.ninePhotoLayout.BGASortableNinePhotoLayout
import com.lzy.imagepicker.bean.ImageItem

class InnerServicesNinePhotoDelegate(
        private val photoLayout: BGASortableNinePhotoLayout,
        private val bean: InnerServicesBean,
        private val view: OrderDetailActivity.InnerServicesView,
        private val index: Int,
        private val onPriceChange: (Double) -> Unit
) : BGASortableNinePhotoLayout.Delegate {

    override fun onClickAddNinePhotoItem(sortableNinePhotoLayout: BGASortableNinePhotoLayout?, view: View?, position: Int, models: ArrayList<ImageItem>?) {
        // The add action checks the activity's photoLayout, not the layout passed to this
        // delegate. When that layout has data, its images are passed as already selected;
        // otherwise selection starts empty.
        if (this.view.orderActivity.photoLayout != null && this.view.orderActivity.photoLayout!!.data != null) {
            this.view.orderActivity.photoP?.startSelectPhoto(RequestCodeNew.SELECT_NORMAL_RESULT_PHOTO.code, this.view.orderActivity.photoLayout!!.data)
        } else {
            this.view.orderActivity.photoP?.startSelectPhoto(RequestCodeNew.SELECT_NORMAL_RESULT_PHOTO.code)
        }
    }

    override fun onClickDeleteNinePhotoItem(sortableNinePhotoLayout: BGASortableNinePhotoLayout?, view: View?, position: Int, model: ImageItem?, models: ArrayList<ImageItem>?) {
        // Removes by the tapped position; the model argument is ignored.
        photoLayout.removeItem(position)
    }

    override fun onClickNinePhotoItem(sortableNinePhotoLayout: BGASortableNinePhotoLayout?, view: View?, position: Int, model: ImageItem?, models: ArrayList<ImageItem>?) {
        // Builds the viewer list from every image in the layout, so position opens the tapped image
        // within the full set.
        val bigImages = ArrayList<ImageInfoBean>()
        // Each entry's int width and height become doubles here; ImageInfoToImageItem converts
        // them back with toInt.
        for (item in photoLayout.data) {
            bigImages.add(ImageInfoBean(
                    item.path,
                    item.width.toDouble(),
                    item.height.toDouble()))
        }
        // For example, with three photos, tapping the second gives position 1, so the viewer opens
        // on index 1 of those three.
        gotoBigImage(ImageListBean(
                bigImages,
                position
        ))
    }

}
