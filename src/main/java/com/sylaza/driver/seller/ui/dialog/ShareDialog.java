/*
 * Shows a bottom sheet of share targets and hands the chosen SHARE_MEDIA to the subclass's
 * clickShare. showDialog must run first, since it creates the dialogPlus that later dismissals
 * use. QQ goes through a storage-and-camera permission check, while the other targets share at
 * once. When permissions are missing, the choice waits in pendingMedia. Once the activity forwards
 * its permission result, EasyPermissions calls the method tagged with request code 2, which
 * retries the same check.
 */
package com.sylaza.driver.seller.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.sylaza.driver.seller.R;
import com.sylaza.driver.seller.utils.DialogUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public abstract class ShareDialog {
    private Activity activity;
    private DialogPlus dialogPlus;
    // The platform picked while the permissions are asked for; shared once they are granted.
    private SHARE_MEDIA pendingMedia;

    /**
     * Null until showDialog has run.
     */
    public DialogPlus getDialogPlus() {
        return dialogPlus;
    }

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void showDialog() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share, null);
        dialogPlus = DialogUtil.showOnlyContentDialog(activity, view, Gravity.BOTTOM, false, new OnClickListener() {
            @Override
            public void onClick(DialogPlus dialog, View v) {
                // Stays null for any clicked view other than the four share buttons.
                SHARE_MEDIA shareMedia = null;
                switch (v.getId()) {
                    case R.id.share_qq:
                        shareMedia = SHARE_MEDIA.QQ;
                        break;
                    case R.id.share_weixin:
                        shareMedia = SHARE_MEDIA.WEIXIN;
                        break;
                    case R.id.share_weixin_circle:
                        shareMedia = SHARE_MEDIA.WEIXIN_CIRCLE;
                        break;
                    case R.id.share_weibo:
                        shareMedia = SHARE_MEDIA.SINA;
                        break;
                }

                if (shareMedia != null) {
                    // Only QQ needs the permission check; the other three platforms share and
                    // close straight away.
                    if (shareMedia == SHARE_MEDIA.QQ) {
                        choicePhotoWrapper(activity, shareMedia);
                    } else {
                        clickShare(shareMedia);
                        dialogPlus.dismiss();
                    }
                } else {
                    // Any other clicked view closes the sheet without sharing.
                    dialogPlus.dismiss();
                }
            }
        });
    }

    /**
     * The activity hands its permission results here; once they are granted the pending share goes
     * on.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passing this lets EasyPermissions find the @AfterPermissionGranted method on this
        // object. The activity's own permission callback must call here, or a granted QQ share
        // never happens.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Request code 2 ties this to the request in choicePhotoWrapper. It runs only when every
     * requested permission is granted.
     */
    @AfterPermissionGranted(2)
    private void sharePending() {
        // Goes back through the check, so the share runs and the sheet closes only if both
        // permissions are now held.
        choicePhotoWrapper(activity, pendingMedia);
    }

    private void choicePhotoWrapper(Context context, SHARE_MEDIA shareMedia) {
        // Both permissions must be held; holding one alone counts as missing.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // Without the permissions the dialog stays open until they are granted.
        if (EasyPermissions.hasPermissions(context, perms)) {
            // Already have permission, do the thing
            clickShare(shareMedia);
            dialogPlus.dismiss();
        } else {
            // A later pick overwrites this, so only the newest pending platform is shared. The
            // quoted text is the rationale EasyPermissions may show, and request code 2 must match
            // the annotation on sharePending.
            pendingMedia = shareMedia;
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions((Activity) context, "需要 <" + "读取照片、拍照" + "> 权限",
                    2, perms);
        }
    }

    /**
     * Called with QQ, WEIXIN, WEIXIN_CIRCLE or SINA, never null; the sheet is dismissed right
     * after it returns.
     */
    public abstract void clickShare(SHARE_MEDIA type);
}
