/*
 * Profile screen for the logged-in user, showing icon, nickname, sex and phone. onCreate wires the
 * click targets and builds the presenters in initUi. It then binds the cached user from LoginUtil
 * at once and fetches fresh user info, which replaces the binding on success. Icon picks go
 * through PhotoUploadP, whose callback stores the new URL on the cached user and reloads the
 * image. The name opens EditSingleProfileActivity, whose result returns through onActivityResult,
 * and the phone opens the bind-phone panel. Sex is edited by EditProfileP through the bottom
 * dialog, which also gets first claim on back presses.
 */
package com.sylaza.driver.seller.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylaza.driver.seller.R;
import com.sylaza.driver.seller.base.TitleBaseActivity;
import com.sylaza.driver.seller.common.panel.PanelInfo;
import com.sylaza.driver.seller.common.panel.PanelManager;
import com.sylaza.driver.seller.field.RequestCode;
import com.sylaza.driver.seller.mvp.model.UserPhotoUploadM;
import com.sylaza.driver.seller.mvp.presenter.BottomDialogP;
import com.sylaza.driver.seller.mvp.presenter.EditProfileP;
import com.sylaza.driver.seller.mvp.presenter.PhotoP;
import com.sylaza.driver.seller.mvp.presenter.PhotoUploadP;
import com.sylaza.driver.seller.mvp.presenter.info.InfoBindP;
import com.sylaza.driver.seller.mvp.presenter.info.UserAuth;
import com.sylaza.driver.seller.mvp.presenter.info.UserInfoP;
import com.sylaza.driver.seller.mvp.view.IPhotoUploadV;
import com.sylaza.driver.seller.net.SylaZaApi;
import com.sylaza.driver.seller.net.RequestApiInfo;
import com.sylaza.driver.seller.net.interfaces.IReqHandler;
import com.sylaza.driver.seller.net.resp.UserResponse;
import com.sylaza.driver.seller.utils.LoginUtil;
import com.sylaza.util.ImageUtils;
import com.sylaza.util.ToastUtil;

/**
 * 个人信息Activity
 */
public class MyProfileActivity extends TitleBaseActivity {

    /**
     * Shared by the sex editor and onKeyDown.
     */
    private BottomDialogP dialogP;
    ImageView iconIV;
    TextView nameTV;
    InfoBindP userInfoP;

    PhotoUploadP photoUploadP;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        iconIV = findViewById(R.id.user_info_icon_iv);
        nameTV = findViewById(R.id.user_info_nick_tv);
        findViewById(R.id.profile_icon_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // photoUploadP is assigned in initUi later in onCreate, which still comes before
                // any click can arrive.
                photoUploadP.selectPhoto(PhotoP.PhotoType.UPDATE_HEAD_ICON);
            }
        });
        nameTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edits the "nick" field, prefilled with the cached nickname; the reply is handled
                // in onActivityResult under the "姓名" title.
                EditSingleProfileActivity.startThisActivity("姓名", "请输入姓名", "nick", LoginUtil.INSTANCE.getUser().getNick());
            }
        });
        findViewById(R.id.user_info_phone_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "绑定手机号");
                PanelManager.Companion.getInstance().switchPanel(PanelInfo.ID_BIND_PHONE, bundle, null);
            }
        });
        // initUi must run before setData, because it creates userInfoP.
        initUi();
        // Shows the cached user straight away; startUserInfoRequest then replaces it with the
        // server copy.
        userInfoP.setData(LoginUtil.INSTANCE.getUser());
        startUserInfoRequest();
    }

    private void initUi() {
        setHeaderTitle("个人信息");
        dialogP = new BottomDialogP();
        // Sex editor bound to user_info_sex_tv, editing the "sex" field through the shared bottom
        // dialog, configured with USER_INFO_EDIT.
        EditProfileP sexP = new EditProfileP(this, "sex", R.id.user_info_sex_tv, null, dialogP, 1);
        sexP.enableUpdateAuto(RequestApiInfo.USER_INFO_EDIT);
        photoUploadP = new PhotoUploadP(this, new IPhotoUploadV<String>() {
            @Override
            public void loadImage(PhotoP.PhotoType type, String iconUrl) {
                // The new URL goes onto the cached user before the view is reloaded.
                LoginUtil.INSTANCE.getUser().setIcon(iconUrl);
                LoginUtil.INSTANCE.refreshLogonQIYU();
                ImageUtils.loadBitMap(iconUrl, iconIV);
            }
        }, new UserPhotoUploadM() {
            @Override
            public boolean enableAutoUpdate() {
                return true;
            }
        });
        // Only these four fields are bound to this activity's views.
        userInfoP = new UserInfoP(new UserAuth[]{UserAuth.USER_ICON, UserAuth.USER_NICK, UserAuth.SEX, UserAuth.USER_PHONE}).bindView(this);
    }


    @Override
    public int getPanelID() {
        return PanelInfo.ID_MY_PROFILE.ordinal();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code EDIT_PROFILE comes from EditSingleProfileActivity.startThisActivity. Those
        // results never reach photoUploadP, and resultCode is not checked. Titles other than "姓名"
        // are ignored.
        if (requestCode == RequestCode.EDIT_PROFILE) {
            if (data != null) {
                String title = data.getStringExtra("EDIT_TITLE");
                String value = data.getStringExtra("edit_value");
                if (!TextUtils.isEmpty(title)) {
                    switch (title) {
                        case "姓名":
                            nameTV.setText(value);
                            LoginUtil.INSTANCE.getUser().setNick(value);
                            LoginUtil.INSTANCE.refreshLogonQIYU();
                            break;
                    }
                }
            }
            return;
        }
        // Every other request code goes to photoUploadP.
        photoUploadP.onResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && dialogP != null) {
            // The dialog gets the first chance at back; if it does not consume the key, normal
            // handling applies.
            return dialogP.onBackPressed() || super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    private void startUserInfoRequest() {
        showLoadingDialog();
        // Uses the id held by LoginUtil; if the request fails, the cached user stays on screen and
        // only a toast appears.
        SylaZaApi.INSTANCE.getUserInfo(LoginUtil.INSTANCE.getId(), new IReqHandler<UserResponse>() {
            @Override
            public void onRequestSuccess(UserResponse data) {
                hideLoadingDialog();
                userInfoP.setData(data.getUser());
            }

            @Override
            public void onRequestError(int code, String message) {
                hideLoadingDialog();
                ToastUtil.toastShow(message);
            }
        });
    }

}
