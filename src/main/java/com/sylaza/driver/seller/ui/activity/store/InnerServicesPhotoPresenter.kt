/*
 * A PhotoP subclass for the inner-services screen. After the base upload-success handling
 * finishes, it passes updatedImages on to the order activity.
 */
package com.sylaza.driver.seller.ui.activity.store

import android.app.Activity
import com.sylaza.driver.seller.mvp.presenter.PhotoP

class InnerServicesPhotoPresenter(
        activity: Activity,
        photoType: PhotoP.PhotoType,
        private val view: OrderDetailActivity.InnerServicesView,
        private val index: Int,
        private val onPriceChange: (Double) -> Unit
)
: PhotoP(activity, photoType) {
    override fun onUpdateSuccess() {
        super.onUpdateSuccess()
        view.orderActivity.onUpdateSuccess(updatedImages)
    }
}
