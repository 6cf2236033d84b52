/*
 * Base presenter for add/edit form screens. Subclasses supply the model and view. The constructor
 * sets the title, the right-hand text and the optional main-image slot, and creates a PhotoP whose
 * upload-success hook submits the form. onResult puts picked photos into the photo layout or the
 * main slot. startUpdate validates the input, then either submits directly or uploads the images,
 * and PhotoP's success hook calls submit with the uploaded images. submit builds the request map
 * in three stages and posts it; on success the screen returns with REFRESH. initData can reload an
 * existing record, whose images are shown as already uploaded.
 */
package com.sylaza.driver.seller.mvp.presenter.add;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.sylaza.bean.ImageInfoBean;
import com.sylaza.driver.seller.base.TitleBaseActivity;
import com.sylaza.driver.seller.bean.IEditImages;
import com.sylaza.driver.seller.bean.ImageBean;
import com.sylaza.driver.seller.field.RequestCode;
import com.sylaza.driver.seller.field.ResultCode;
import com.sylaza.driver.seller.mvp.model.add.AddModel;
import com.sylaza.driver.seller.mvp.presenter.PhotoP;
import com.sylaza.driver.seller.mvp.presenter.info.InfoBindP;
import com.sylaza.driver.seller.mvp.view.add.AddView;
import com.sylaza.driver.seller.net.VolleyImpl;
import com.sylaza.driver.seller.net.interfaces.IReqHandler;
import com.sylaza.driver.seller.net.resp.RepairItemResp;
import com.sylaza.driver.seller.ui.activity.business.AddBaseActivity;
import com.sylaza.util.ImageUtils;
import com.sylaza.util.ToastUtil;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * getAddModel and getAddView are called from this constructor, so overrides run before any
 * subclass field initializers.
 */
public abstract class AddPresenter<V extends AddView, M extends AddModel> {

    V mAddView;
    M mAddModel;
    protected TitleBaseActivity activity;
    private PhotoP photoP;
    private InfoBindP infoP;
    /**
     * The main image picked locally. It is set in onResult for SELECT_MAIN and is prepended to the
     * upload list.
     */
    ImageItem mainImage;
    /**
     * Images from a loaded record. uploadedMainImage also satisfies the main-image check in
     * startUpdate.
     */
    public List<ImageItem> uploadedImage;
    public ImageItem uploadedMainImage;

    public ImageItem getMainImage() {
        return mainImage;
    }

    /**
     * While this returns true, startUpdate stops before any validation toast or upload.
     */
    boolean isError() {
        return mAddModel.getEditProfilesP().isError();
    }

    abstract M getAddModel(Activity activity);

    abstract V getAddView(Activity activity);

    public AddPresenter(AddBaseActivity activity) {
        this.activity = activity;
        mAddModel = getAddModel(activity);
        mAddView = getAddView(activity);
        activity.setHeaderTitle(mAddModel.getTitle());
        activity.setRightText(mAddModel.getRight());
        if (mAddModel.enableMain()) {
            mAddView.bindMain();
        }
        // This anonymous subclass runs PhotoP's own success handling first, then submits with the
        // uploaded image list.
        photoP = new PhotoP(this.activity, PhotoP.PhotoType.ADD_PURCHASE) {
            @Override
            public void onUpdateSuccess() {
                super.onUpdateSuccess();
                AddPresenter.this.submit(getUpdatedImages());
            }
        };
    }

    /**
     * The main-image flag switches both the photo type and the request code, so the result is
     * routed to the main slot.
     */
    public void startSelectPhoto(boolean selectMian) {
        if (selectMian) {
            photoP.setType(PhotoP.PhotoType.ADD_PURCHASE_MAIN);
            // SELECT_MAIN is the request code onResult treats as a main-image pick.
            photoP.startSelectPhoto(RequestCode.SELECT_MAIN);
        } else {
            photoP.setType(PhotoP.PhotoType.ADD_PURCHASE);
            photoP.startSelectPhoto();
        }
    }


    /**
     * This hook returns null by default, so getDetail shows no existing images unless a subclass
     * returns an IEditImages.
     */
    protected Object setData(Object resp) {
        return null;
    }


    /**
     * Holds the last map that passed getMap, kept for subclasses.
     */
    protected Map<String, String> lastMap;

    private void submit(List<ImageBean> images) {
        // The map is built in three stages: model fields, then the view's form values, then the
        // getMap hook.
        Map<String, String> orgMap = mAddModel.getMap(images);
        Map<String, String> map = mAddView.getMap(orgMap);
        map = getMap(map, images);
        // A null result from the getMap hook cancels the submit without sending a request.
        if (map == null) {
            return;
        }
        this.lastMap = map;

        // The edit API is used whenever the model provides one; otherwise the add API is used.
        VolleyImpl.startVolley(mAddModel.getEditApiInfo() == null ? mAddModel.getApiInfo()
                : mAddModel.getEditApiInfo()
                , map, new IReqHandler<RepairItemResp>() {
                    @Override
                    public void onRequestSuccess(RepairItemResp resp) {
                        // Both callbacks hide the loading dialog before acting on the result.
                        activity.hideLoadingDialog();
                        onAddSuccess(resp);
                    }

                    @Override
                    public void onRequestError(int code, String message) {
                        activity.hideLoadingDialog();
                        ToastUtil.toastShow(message);
                    }
                });
    }

    protected void onAddSuccess(Object resp) {
        // Sets REFRESH as the screen result and returns.
        activity.setResult(ResultCode.REFRESH.getCode());
        activity.returnBack();
    }

    /**
     * Hook for subclasses to add image fields or reject the form by returning null.
     */
    public Map<String, String> getMap(Map<String, String> orgMap, List<ImageBean> images) {
        return orgMap;
    }

    /**
     * A null bundle means there is no record to reload. A detail request is sent only when an id
     * is present and a detail API exists.
     */
    public void initData(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        mAddModel.setId(savedInstanceState.getString("id"));
        if (!TextUtils.isEmpty(mAddModel.getId()) && mAddModel.getDetailApiInfo() != null) {
            getDetail();
        }
    }

    /**
     * The count is the grid images plus one if a main image is set. For example, 3 grid images and
     * a main image give 4.
     */
    private int getSelectCount() {
        return mAddView.getPhotoLayout().getData().size()
                + (mAddView.getPhotoLayout().mainImage == null ? 0 : 1);
    }

    public void startUpdate() {

        if (isError()) {
            return;
        }
        // When a main image is required, a newly picked one with a path or an already uploaded one
        // is enough.
        if (mAddModel.enableMain() && (getMainImage() == null || TextUtils.isEmpty(getMainImage().path))
                && this.uploadedMainImage == null) {
            ToastUtil.toastShow("请选择主图");
            return;
        }
        // For example, a minimum of 2 with 1 selected shows "请至少选择2张图片" and stops.
        if (mAddModel.getMinImageCount() > 0 && mAddModel.getMinImageCount() > getSelectCount()) {
            ToastUtil.toastShow("请至少选择" + mAddModel.getMinImageCount() + "张图片");
            return;
        }

        ArrayList<ImageItem> items = mAddView.getPhotoLayout().getData();

        // With no grid images and no new main image, the form is submitted directly with null
        // images and the upload is skipped.
        if ((items == null || items.size() <= 0) && this.mainImage == null) {
            submit(null);
        } else {
            if (items == null) {
                items = new ArrayList<>();
            }
            // Both main images go to the front. The uploaded one is inserted last, so it ends up
            // at index 0 when both exist.
            if (this.mainImage != null && !items.contains(this.mainImage)) {
                items.add(0, this.mainImage);
            }
            if (this.uploadedMainImage != null && !items.contains(this.uploadedMainImage)) {
                items.add(0, this.uploadedMainImage);
            }

            // Once the upload finishes, submit is called from onUpdateSuccess.
            photoP.setPhotoPaths(items);
            photoP.startUpload();
        }
    }

    private void getDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("id", mAddModel.getId());

        activity.showLoadingDialog();
        VolleyImpl.startVolley(mAddModel.getDetailApiInfo(), map, new IReqHandler() {
            @Override
            public void onRequestSuccess(Object resp) {
                activity.hideLoadingDialog();
                Object object = setData(resp);
                if (object instanceof IEditImages) {

                    IEditImages editImages = ((IEditImages) object);
                    List<ImageInfoBean> images = editImages.getImages();
                    // Existing images become ImageItems, are kept as uploadedImage and are
                    // appended to the photo layout.
                    if (images != null && images.size() > 0) {
                        ArrayList<ImageItem> items = new ArrayList<>();
                        for (ImageInfoBean infoBean : images) {
                            items.add(getImageItem(infoBean));
                        }
                        uploadedImage = items;
                        mAddView.getPhotoLayout().addMoreData(items);
                    }
                    if (editImages.getMainImage() != null) {
                        mAddView.getPhotoLayout().setMainViewResource(
                                editImages.getMainImage().getImageUrl());
                        uploadedMainImage = getImageItem(editImages.getMainImage());
                    }
                }
            }

            @Override
            public void onRequestError(int code, String message) {
                activity.hideLoadingDialog();
                ToastUtil.toastShow(message);
            }
        });
    }

    public ImageItem getImageItem(ImageInfoBean infoBean) {
        ImageItem item = new ImageItem();
        // A missing width or height becomes 0.
        item.width = infoBean.getWidth() == null ? 0 : infoBean.getWidth().intValue();
        item.height = infoBean.getHeight() == null ? 0 : infoBean.getHeight().intValue();
        item.path = infoBean.getImageUrl();
        return item;
    }

    /**
     * Returns false when no profile editor exists or nothing was entered. Returns true once the
     * exit confirmation is shown; confirming calls returnBack.
     */
    public boolean checkInput() {
        if (mAddModel.getEditProfilesP() == null || mAddModel.getEditProfilesP().isEmpty()) {
            return false;
        }
        new AlertDialog.Builder(activity)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.returnBack();
                    }
                }).setNeutralButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setMessage("确认退出？").create().show();
        return true;
    }

    public void onResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        // PhotoP handles the result first, so getPhotoPaths reflects this selection.
        this.photoP.onResult(requestCode, resultCode, data);
        switch (requestCode) {
            case RequestCode.SELECT_PHOTO:
                loadImages(photoP.getPhotoPaths());
                break;
            case RequestCode.SELECT_MAIN:
                // Only the first selected photo becomes the main image.
                if (photoP.getPhotoPaths() != null && photoP.getPhotoPaths().size() > 0) {
                    this.mainImage = photoP.getPhotoPaths().get(0);
                    mAddView.getPhotoLayout().setMainViewResource(mainImage.path);
                }
                break;
        }
    }

    /**
     * Fills in missing dimensions, then hands the selection to the view.
     */
    private void loadImages(ArrayList<ImageItem> selected) {

        if (selected == null || selected.size() < 1) {
            return;
        }
        for (ImageItem imageItem : selected) {
            if (!TextUtils.isEmpty(imageItem.path)) {
                // Image bounds are read only when both width and height are 0. A null option skips
                // the item entirely, including the gif check.
                if (imageItem.height == 0 && imageItem.width == 0) {
                    BitmapFactory.Options option = ImageUtils.getOption(imageItem.path);
                    if (option == null) {
                        continue;
                    }
                    imageItem.width = option.outWidth;
                    imageItem.height = option.outHeight;
                }

                // gif 图片另外读取宽高
                if (!imageItem.path.endsWith("GIF") && !imageItem.path.endsWith("gif")) {
                    // The suffix check matches only "gif" or "GIF", so a path ending in "Gif" is
                    // treated as a non-gif.
                    continue;
                }

                int sizes[] = ImageUtils.getGifFileWidthAndHeight(imageItem.path);
                // Only positive gif sizes overwrite the current dimensions.
                if (sizes[0] > 0) {
                    imageItem.width = sizes[0];
                }
                if (sizes[1] > 0) {
                    imageItem.height = sizes[1];
                }
            }
        }
        // The view receives the whole list, including any items skipped above.
        mAddView.clear(selected);
    }
}
