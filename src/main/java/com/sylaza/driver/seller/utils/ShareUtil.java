/*
 * Builds and launches third-party shares through the Umeng ShareAction API. The dialog overload
 * shows a ShareDialog, and each platform the user picks calls the main share method with the
 * IShare content, using an app drawable when no image is given. The main method tags the target
 * URL with query parameters and turns the image argument into a UMImage via getUmImage. It then
 * sends Sina a shortened text post, while every other platform gets a web card. All shares report
 * through one shared static listener that logs events and shows error messages as toasts.
 */
package com.sylaza.driver.seller.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.sylaza.driver.seller.App;
import com.sylaza.driver.seller.R;
import com.sylaza.driver.seller.interfaces.IShare;
import com.sylaza.driver.seller.ui.dialog.ShareDialog;
import com.sylaza.util.ToastUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

public class ShareUtil {

    private final static String TAG = ShareUtil.class.getName();
    private static String tag = ShareUtil.class.getSimpleName();
    public static final String DRAWABLE_TAG = "drawable:";
    /**
     * Maximum number of characters of title plus content kept in a Sina text post before "..." is
     * appended.
     */
    private static final int Limit_length = 60;

    /**
     * One listener is shared by every ShareAction; only onError shows anything to the user, and
     * the other callbacks just log.
     */
    private static UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.d(TAG, "onStart " + platform.toString());
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d(TAG, "onResult " + platform.toString());
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.d(TAG, "onError " + t.getMessage());
            ToastUtil.toastShow(t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.d(TAG, "onCancel " + platform);
        }
    };

    public static void share(final Activity activity, Object imgUrl, String title, String content, String url, final SHARE_MEDIA platform) {
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("?")) {
                url += "&type=android";
            } else {
                url += "?type=android";
            }
            url += "&v=25";
            String shareType = null;
            if (platform == SHARE_MEDIA.WEIXIN) {
                shareType = "wxsession";
            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                shareType = "wxtimeline";
            } else if (platform == SHARE_MEDIA.SINA) {
                shareType = "sina";
            } else if (platform == SHARE_MEDIA.QQ) {
                shareType = "qq";
            }

            // Platforms other than the four mapped ones add no shareType parameter.
            if (!TextUtils.isEmpty(shareType)) {
                url += "&shareType=" + shareType;
            }
            if (LoginUtil.INSTANCE.isLogin()) {
                url += "&uid=" + LoginUtil.INSTANCE.getId() + "&shareCode=" + LoginUtil.INSTANCE.getUser().getShareCode();
            } else {
                // A logged-out share still sends an empty shareCode key, but no uid.
                url += "&shareCode=";
            }
        }

        final ShareAction action = new ShareAction(activity).setCallback(shareListener);
        final UMImage image = getUmImage(activity, imgUrl);
        if (platform == SHARE_MEDIA.SINA) {
            String msg = title + "\n" + content;
            // Example: a 70-character title-plus-content string keeps its first 60 characters and
            // gains "...". The URL then goes on its own line, so the link itself is never cut.
            if (msg.length() > Limit_length) {
                msg = msg.substring(0, Limit_length) + "...";
            }
            msg += "\n" + url;
            if (image != null) {
                action.withMedia(image);
            }
            action.withText(msg);
        } else {
            // Platforms other than Sina get a link card, and the image, when present, becomes its
            // thumbnail.
            UMWeb web = new UMWeb(url);
            web.setTitle(title);//标题
            if (image != null) {
                web.setThumb(image);  //缩略图
            }
            web.setDescription(content);//描述
            action.withMedia(web);
        }
        action.setPlatform(platform);
        action.share();
    }

    private static UMImage getUmImage(Activity activity, Object imgUrl) {
        UMImage image = null;
        // Accepts a String or a Bitmap. Any other type, null or an empty string yields null, so
        // the caller shares without an image.
        if (imgUrl instanceof String) {
            String imgUrlStr = (String) imgUrl;
            if (!TextUtils.isEmpty(imgUrlStr)) {
                if (imgUrlStr.startsWith(DRAWABLE_TAG)) {
                    // The text after the prefix must be an integer resource id, as the dialog
                    // overload writes it, or parseInt throws NumberFormatException.
                    int resId = Integer.parseInt(imgUrlStr.replace(DRAWABLE_TAG, ""));
                    image = new UMImage(App.getContext(), resId);
                } else {
                    image = new UMImage(App.getContext(), imgUrlStr);
                    image.setThumb(new UMImage(activity, imgUrlStr));
                }
            }
        } else if (imgUrl instanceof Bitmap) {
            image = new UMImage(App.getContext(), (Bitmap) imgUrl);
        }
        if (image != null) {
            // Scale compression is applied to every image built here.
            image.compressStyle = UMImage.CompressStyle.SCALE;
        }

        return image;
    }

    public static DialogPlus share(final Activity activity, IShare iShare) {
        ShareDialog dialog = new ShareDialog(activity) {
            @Override
            public void clickShare(SHARE_MEDIA platform) {
                String imgUrl = iShare.getShareImageUrl();
                if (TextUtils.isEmpty(imgUrl)) {
                    // Falls back to the app icon, encoded with DRAWABLE_TAG so that getUmImage can
                    // turn it back into a resource id.
                    imgUrl = DRAWABLE_TAG + R.drawable.ic_sylaza;
                }
                ShareUtil.share(activity, imgUrl, iShare.getShareTitle(), iShare.getShareContent(), iShare.getShareTarget(), platform);
            }
        };
        dialog.showDialog();
        return dialog.getDialogPlus();
    }
}
