/*
 * Drives phone-number verification for three flows picked by type: changing a password, rebinding
 * a phone and registering. clickVerification stores the inputs and asks the server whether the
 * number exists; handleCheckTel applies the rule for the flow and, if it passes, askVerification
 * has SMSSDK send a code. checkVerificationCode stores the rest and submits the code;
 * verificySuccess then posts a message whose handler runs the flow's request. Fields carry input
 * between these steps, so they must be set before the later calls.
 */
package com.sylaza.driver.seller.mvp.model;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import cn.smssdk.SMSSDK;

import com.sylaza.driver.seller.bean.UserBean;
import com.sylaza.driver.seller.R;
import com.sylaza.driver.seller.base.TitleBaseActivity;
import com.sylaza.driver.seller.bean.CheckTelBean;
import com.sylaza.driver.seller.bean.RegisterBean;
import com.sylaza.driver.seller.common.panel.PanelInfo;
import com.sylaza.driver.seller.common.panel.PanelManager;
import com.sylaza.driver.seller.net.SylaZaApi;
import com.sylaza.driver.seller.net.RequestApiInfo;
import com.sylaza.driver.seller.net.VolleyImpl;
import com.sylaza.driver.seller.net.interfaces.IReqHandler;
import com.sylaza.driver.seller.utils.DialogUtil;
import com.sylaza.driver.seller.utils.LoginUtil;
import com.sylaza.driver.seller.utils.SoftInputUtil;
import com.sylaza.driver.seller.utils.Utils;
import com.sylaza.util.ToastUtil;
import com.orhanobut.dialogplus.DialogPlus;

import java.util.HashMap;
import java.util.Map;

/**
 * verificationCode Fragment Model V .
 */
public class VerificationM {
    /**
     * Holds the login dialog so onBackPressed can close it.
     */
    private DialogPlus dialog;

    private String value;
    private String countryCode;
    private String tel;
    private String inviteCode;

    /**
     * One of the VerificationType codes, fixed at construction and read by each dispatch.
     */
    private int type;

    public VerificationM(TitleBaseActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    /**
     * Sends tel as account, value passed through Utils.calc as pwd, and inviteCode as shareCode,
     * which is null unless checkVerificationCode set it. On success the returned user is logged
     * in, the loading dialog hidden and the screen left.
     */
    private void register() {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("account", tel);
            map.put("pwd", Utils.calc(value));
            map.put("shareCode", inviteCode);
            VolleyImpl.startVolley(RequestApiInfo.REGISTER, map, new IReqHandler<RegisterBean>() {
                @Override
                public void onRequestSuccess(RegisterBean bean) {
                    ToastUtil.toastShow("注册成功");
                    LoginUtil.INSTANCE.LoginComplete(bean.getUser());
                    TitleBaseActivity.hideLoadingDialog(activity);
                    activity.returnBack();
                }

                @Override
                public void onRequestError(int code, String msg) {
                    // On failure the number is checked again without sending a new code. If it is
                    // now registered, the login dialog appears; otherwise msg is shown.
                    checkTel(false, msg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends tel and value to forgetPWD as given, without the Utils.calc step register uses. On
     * success the activity finishes only when LoginUtil reports isGotoLogin.
     */
    private void changePwd() {
        TitleBaseActivity.showLoadingDialog(activity);
        SylaZaApi.INSTANCE.forgetPWD(tel, value, new IReqHandler<UserBean>() {
            @Override
            public void onRequestSuccess(UserBean bean) {
                ToastUtil.toastShow("修改成功");
                if (LoginUtil.INSTANCE.isGotoLogin()) activity.finish();
            }

            @Override
            public void onRequestError(int code, String msg) {
                TitleBaseActivity.hideLoadingDialog(activity);
                ToastUtil.toastShow(msg);
            }
        });
    }

    /**
     * 验证成功后按 type 发起对应请求
     */
    public void verificySuccess() {
        // Posts rather than calls, so the request starts on the handler's thread.
        handler.sendEmptyMessage(START_REQUEST);
    }

    private final int START_REQUEST = 1;

    /**
     * Built with no Looper argument, so it handles messages on the Looper of the thread that
     * created this object. START_REQUEST shows the loading dialog, then runs the request for type;
     * other codes, such as BIND_WX_PHONE, start none.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == START_REQUEST) {
                TitleBaseActivity.showLoadingDialog(activity);
                switch (type) {
                    case VerificationType.CHANGE_PWD: {
                        changePwd();
                        break;
                    }
                    case VerificationType.CHANGE_PHONE: {
                        rebindPhone();
                        break;
                    }
                    case VerificationType.REGISTER: {
                        register();
                        break;
                    }
                }
            }
        }
    };

    /**
     * 重新绑定手机号
     */
    private void rebindPhone() {
        // Returns before any request when the activity has no intent.
        if (activity.getIntent() == null) {
            return;
        }

        String userId = null;
        // Only dispatched for CHANGE_PHONE, so userId is always the logged-in user's id here.
        if (type == VerificationType.CHANGE_PHONE) {
            userId = LoginUtil.INSTANCE.getId();
        }

        Map<String, String> map = new HashMap<>();
        map.put("account", tel);
        map.put("userId", userId);

        VolleyImpl.startVolley(RequestApiInfo.USER_BANG_DING_TEL, map, new IReqHandler<UserBean>() {
            @Override
            public void onRequestSuccess(UserBean result) {
                ToastUtil.toastShowShort("绑定成功");
                TitleBaseActivity.hideLoadingDialog(activity);

                // 更新本地用户信息
                LoginUtil.INSTANCE.getUser().setAccount(tel);

                activity.returnBack();
            }

            @Override
            public void onRequestError(int code, String msg) {
                TitleBaseActivity.hideLoadingDialog(activity);
                ToastUtil.toastShow(msg);
            }
        });

    }

    /**
     * First step: stores the inputs and checks the number with needVerify true, so a passing check
     * sends an SMS code.
     */
    public void clickVerification(String countryCode, String value, String tel) {
        this.countryCode = countryCode;
        this.value = value;
        this.tel = tel;
        checkTel(true, null);
    }

    private TitleBaseActivity activity;

    /**
     * needVerify=false only re-runs the existence rule and sends no SMS; msg is shown when the
     * number is still free to register. The error path shows msg, else the server error.
     */
    private void checkTel(final boolean needVerify, final String msg) {
        // Both callbacks hide the loading dialog before acting on the result.
        TitleBaseActivity.showLoadingDialog(activity);
        SylaZaApi.INSTANCE.checkTel(tel, new IReqHandler<CheckTelBean>() {
            @Override
            public void onRequestSuccess(CheckTelBean bean) {
                TitleBaseActivity.hideLoadingDialog(activity);
                handleCheckTel(bean, needVerify, msg);
            }

            @Override
            public void onRequestError(int code, String error) {
                TitleBaseActivity.hideLoadingDialog(activity);
                ToastUtil.toastShow(msg != null ? msg : error);
            }
        });
    }

    /**
     * Second step: stores every input, since register and changePwd read them after verification,
     * then submits the code to SMSSDK for countryCode and tel.
     */
    public void checkVerificationCode(String countryCode, String value, String tel, String code, String inviteCode) {
        this.countryCode = countryCode;
        this.tel = tel;
        this.inviteCode = inviteCode;
        this.value = value;
        SMSSDK.submitVerificationCode(countryCode, this.tel, code);
    }

    /**
     * CHANGE_PWD passes when the number exists; CHANGE_PHONE and REGISTER pass when it does not,
     * and a null bean fails each. Example: REGISTER with isExist true gives result false, so the
     * login dialog shows and no code is sent. Only a passing check with needVerify true calls
     * askVerification.
     */
    private void handleCheckTel(CheckTelBean bean, final boolean needVerify, String msg) {
        boolean result = false;
        switch (type) {
            case VerificationType.CHANGE_PWD: {
                result = bean == null ? false : bean.isExist();
                break;
            }
            case VerificationType.CHANGE_PHONE: {
                result = bean == null ? false : !bean.isExist();
                if (!result) {
                    ToastUtil.toastShow("新手机号已被占用");
                }
                break;
            }
            case VerificationType.REGISTER:
                result = bean == null ? false : !bean.isExist();
                if (!result) showLoginDialog();
                else if (!needVerify) ToastUtil.toastShow(msg);
                break;
        }
        if (result && needVerify) {
            askVerification();
        }
    }

    /**
     * Stored in dialog for onBackPressed. Confirm opens the login panel with tel in the bundle,
     * then dismisses and leaves; cancel only dismisses.
     */
    private void showLoginDialog() {
        SoftInputUtil.hideSoftInput(activity);
        dialog = DialogUtil.showCenterDialog(activity, "该手机已注册", "是否需要立即登录", "取消", -1, "立即登录", R.color.main_color, Gravity.CENTER, new DialogUtil.DialogOnclick() {
            @Override
            public void click(DialogPlus dialogPlus, boolean bothOnclick) {
                if (bothOnclick) {
                    Bundle bundle = new Bundle();
                    bundle.putString("tel", VerificationM.this.tel);
                    PanelManager.Companion.getInstance().switchPanel(PanelInfo.ID_LOGIN, bundle, null);
                    dialogPlus.dismiss();
                    activity.returnBack();
                } else {
                    dialogPlus.dismiss();
                }
            }
        });
    }

    /**
     * Static and not kept in dialog, so onBackPressed does not close it; each button only
     * dismisses.
     */
    public static DialogPlus showRegisterDialog(Activity activity, String tel) {
        return DialogUtil.showCenterDialog(activity, "该手机还没有注册" + activity.getString(R.string.app_name), "", "取消", -1, "确定", R.color.app_color, Gravity.CENTER, new DialogUtil.DialogOnclick() {
            @Override
            public void click(DialogPlus dialogPlus, boolean bothOnclick) {
                dialogPlus.dismiss();
            }
        });
    }


    /**
     * True when the back press was used to close the login dialog, so the caller should not also
     * go back.
     */
    public boolean onBackPressed() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Uses the stored countryCode and tel, so an entry method must have set them first.
     */
    public void askVerification() {
        SMSSDK.getVerificationCode(countryCode, tel);
    }
}
