/*
 * Wraps a PhotoP started as UPDATE_HEAD_ICON, as an anonymous subclass whose onUpdateSuccess takes
 * the first uploaded URL. selectPhoto gives the model and PhotoP the same type and opens the
 * picker. The activity must forward its result to onResult, which starts the upload; the view's
 * loadImage is the last step of the chain.
 */
package com.sylaza.driver.seller.mvp.presenter;

import android.app.Activity;
import android.content.Intent;

import com.lzy.imagepicker.bean.ImageItem;
import com.sylaza.driver.seller.base.TitleBaseActivity;
import com.sylaza.driver.seller.mvp.model.PhotoUploadM;
import com.sylaza.driver.seller.mvp.view.IPhotoUploadV;
import com.sylaza.driver.seller.net.interfaces.IReqHandler;
import com.sylaza.util.ToastUtil;

import java.util.ArrayList;

/**
 * Picks one photo, uploads it, and hands its URL to the view. With auto update the model first
 * saves the URL on the server, and the view gets it only after that succeeded.
 */
public class PhotoUploadP {
    private final PhotoP photoP;
    private final PhotoUploadM model;

    public PhotoUploadP(final Activity activity, final IPhotoUploadV<String> view, final PhotoUploadM model) {
        this.model = model;
        // The type given here is only a starting value; selectPhoto overwrites it before each
        // pick.
        photoP = new PhotoP(activity, PhotoP.PhotoType.UPDATE_HEAD_ICON) {
            @Override
            public void onUpdateSuccess() {
                super.onUpdateSuccess();
                // Guards the get(0) below.
                if (getUpdatedImages().isEmpty()) return;
                // Captured now, so loadImage reports the type the photo was picked for, even if
                // selectPhoto changes it while the server request is pending.
                final PhotoType type = getType();
                final String url = getUpdatedImages().get(0).getImageUrl();
                if (!model.enableAutoUpdate()) {
                    view.loadImage(type, url);
                    return;
                }
                TitleBaseActivity.showLoadingDialog(activity);
                model.startUpdate(url, new IReqHandler<Object>() {
                    @Override
                    public void onRequestSuccess(Object data) {
                        TitleBaseActivity.hideLoadingDialog(activity);
                        view.loadImage(type, url);
                    }

                    @Override
                    public void onRequestError(int code, String errMsg) {
                        TitleBaseActivity.hideLoadingDialog(activity);
                        // On error only the message is shown, and the view keeps its old image.
                        ToastUtil.toastShow(errMsg);
                    }
                });
            }
        };
    }

    public void selectPhoto(PhotoP.PhotoType type) {
        // Both get the same type. PhotoP's type also sets the picker mode, and every type except
        // ADD_PURCHASE picks one photo.
        model.setType(type);
        photoP.setType(type);
        photoP.startSelectPhoto();
    }

    /** Uploads the photo just picked; other results are ignored. */
    public void onResult(int requestCode, int resultCode, Intent data) {
        // Cleared first, so a cancelled pick does not upload the previous photo again.
        photoP.setPhotoPaths(new ArrayList<ImageItem>());
        photoP.onResult(requestCode, resultCode, data);
        if (!photoP.getPhotoPaths().isEmpty()) {
            photoP.startUpload();
        }
    }
}
