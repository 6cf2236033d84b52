/*
 * Phone-and-password login screen with its title bar hidden. The login button validates both
 * fields with CheckAccount, transforms the password with Utils.calc and calls the login API. On
 * success LoginUtil records the user, LOGIN_SUCCESS is set and the screen goes back; on error the
 * loader is hidden and the message is toasted. A "tel" extra prefills the phone field on create
 * and on every new intent, and a LoginEvent on the bus also closes the screen.
 */
package com.sylaza.driver.seller.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.sylaza.driver.seller.R;
import com.sylaza.driver.seller.base.TitleBaseActivity;
import com.sylaza.driver.seller.common.panel.PanelInfo;
import com.sylaza.driver.seller.common.panel.PanelManager;
import com.sylaza.driver.seller.event.ui.LoginEvent;
import com.sylaza.driver.seller.field.ResultCode;
import com.sylaza.driver.seller.net.SylaZaApi;
import com.sylaza.driver.seller.net.interfaces.IReqHandler;
import com.sylaza.driver.seller.net.interfaces.RequestData;
import com.sylaza.driver.seller.net.resp.UserResponse;
import com.sylaza.driver.seller.utils.CheckAccount;
import com.sylaza.driver.seller.utils.LoginUtil;
import com.sylaza.driver.seller.utils.Utils;
import com.sylaza.util.ToastUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.squareup.otto.Subscribe;
import com.umeng.socialize.UMShareAPI;

public class LoginActivity extends TitleBaseActivity implements View.OnClickListener, RequestData {

    DialogPlus dialog;
    private String phoneNum;
    private String pwd;
    private EditText etLoginPhoneNum;
    private EditText etLoginPwd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initUi();
    }


    private void initUi() {
        hideTitleBar();
        etLoginPwd = findViewById(R.id.et_login_pwd);
        findViewById(R.id.forget_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.forget_password));
                bundle.putInt("type", 2);
                PanelManager.Companion.getInstance().switchPanel(PanelInfo.ID_CHANGE_PWD, bundle);
            }
        });
        findViewById(R.id.login_btn).setOnClickListener(this);
        etLoginPhoneNum = findViewById(R.id.et_login_phone);
        setPhone();
    }

    @Override
    public int getPanelID() {
        return PanelInfo.ID_LOGIN.ordinal();
    }

    @Override
    public void onClick(View v) {
        // Concatenating with "" turns each Editable into a String before the checks.
        phoneNum = "" + etLoginPhoneNum.getText();
        pwd = "" + etLoginPwd.getText();
        switch (v.getId()) {
            case R.id.login_btn:
                // The password is transformed only after both checks pass, and the phoneNum and
                // pwd fields then carry the values into startRequestData.
                if (CheckAccount.checkPhoneNum(phoneNum, "") && CheckAccount.checkPassword(pwd)) {
                    pwd = Utils.calc(pwd);
                    startRequestData();
                }
                break;
        }
    }

    /**
     * Otto delivers LoginEvent here; the screen closes without setting a result.
     */
    @Subscribe
    public void finishSubscribe(LoginEvent loginEvent) {
        finish();
    }


    @Override
    public void startRequestData() {
        showLoadingDialog(this);
        SylaZaApi.INSTANCE.login(phoneNum, pwd, new IReqHandler<UserResponse>() {
            @Override
            public void onRequestSuccess(UserResponse data) {
                loginSuccess(data);
            }

            @Override
            public void onRequestError(int code, String message) {
                hideLoadingDialog();
                ToastUtil.toastShow(message);
            }
        });
    }

    /**
     * The loader is hidden and the user is stored before the result is set and the screen closes.
     */
    private void loginSuccess(UserResponse userResponse) {
        hideLoadingDialog();
        LoginUtil.INSTANCE.LoginComplete(userResponse.getUser());
        setResult(ResultCode.LOGIN_SUCCESS.getCode());
        returnBack();
    }

    @Override
    protected boolean enableBusProvider() {
        return true;
    }

    @Override
    public boolean onClickBackKey() {
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            setIntent(intent);
        }
        setPhone();
    }

    private void setPhone() {


        // An absent or empty "tel" leaves whatever the field already holds.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("tel"))) {
            etLoginPhoneNum.setText(getIntent().getStringExtra("tel"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every activity result is also passed on to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean onPanelKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
