/*
 * Drives a phone verification screen for the change-phone, reset-password or register flow chosen
 * by the constructor's type. It binds the activity's input fields and buttons and sends submit and
 * send-code clicks to a VerificationP. It also registers an SMSSDK event handler whose results
 * notify the presenter, start a resend countdown or show an error toast. A delayed Handler message
 * reveals a call button for requesting the code by voice. destroy() must be called to unregister
 * the SMS handler and drop that pending message.
 */
package com.sylaza.driver.seller.mvp.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.sylaza.driver.seller.base.TitleBaseActivity;
import com.sylaza.driver.seller.mvp.model.VerificationType;
import com.sylaza.driver.seller.mvp.presenter.VerificationP;
import com.sylaza.driver.seller.ui.views.util.CountDownTextView;
import com.sylaza.util.ToastUtil;

import org.json.JSONObject;

public class VerificationV {


    /**
     * Ignores msg.what, so any message sent here shows the call button; nothing happens once
     * activity is null.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activity == null)
                return;
            View callSms = activity.findViewById(com.sylaza.driver.seller.R.id.call_btn);
            if (callSms != null) {
                callSms.setVisibility(View.VISIBLE);
                // The phone field is read at click time, so edits made after the button appears
                // are used.
                callSms.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SMSSDK.getVoiceVerifyCode(countryCode, phoneEt.getText().toString());
                        ToastUtil.toastShow("请准备接听语音验证码");
                    }
                });
            }
        }
    };
    protected TitleBaseActivity activity;
    private EditText phoneEt;
    private EditText valueEt, inviteEt;
    private EditText validationEt;
    private CountDownTextView countDownTV;
    private VerificationP presenter;
    /**
     * Not reassigned in the shown code; it is sent with every code request, voice request and
     * submit.
     */
    private String countryCode = "+86";
    private int type;
    private EventHandler eventHandler = new EventHandler() {
        @Override
        public void afterEvent(final int event, final int result, final Object data) {
            // A completed submit hands over to the presenter and a completed send starts the
            // countdown; other completed events do nothing.
            if (result == SMSSDK.RESULT_COMPLETE) {
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    //提交验证码成功
                    presenter.checkSMSSuccess();
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    //获取验证码成功
                    sendSMSSuccess();
                }
            } else {
                // 根据服务器返回的网络错误，给toast提示
                try {
                    // The failure payload is expected to be a Throwable whose message is JSON with
                    // status and detail fields; a cast or parse failure lands in the catch and
                    // shows the generic toast.
                    Throwable throwable = (Throwable) data;
                    throwable.printStackTrace();
                    JSONObject object = new JSONObject(throwable.getMessage());
                    final String des = object.optString("detail");//错误描述
                    int status = object.optInt("status");//错误代码
                    // The server's detail is toasted only when status is positive and detail is
                    // non-empty; otherwise nothing is shown.
                    if (status > 0 && !TextUtils.isEmpty(des)) {
                        // UI work in this callback is posted to the main thread, here through
                        // runOnUiThread and elsewhere through countDownTV.post.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.toastShowShort(des);
                            }
                        });
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    countDownTV.post(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.toastShowShort("验证码错误");
                        }
                    });

                }
            }
        }
    };

    public VerificationV(TitleBaseActivity mBaseActivity, int type) {
        this.activity = mBaseActivity;
        this.type = type;
        this.presenter = new VerificationP(activity, type);
        // Only these three types set a header title; any other value keeps the existing one.
        switch (type) {
            case VerificationType.CHANGE_PHONE:
                mBaseActivity.setHeaderTitle("修改手机");
                break;
            case VerificationType.CHANGE_PWD:
                mBaseActivity.setHeaderTitle("重置密码");
                break;
            case VerificationType.REGISTER:
                mBaseActivity.setHeaderTitle("手机注册");
                break;
            default:
                break;
        }

        // initView runs first so that countDownTV, which the event handler uses, is assigned
        // before the handler is registered.
        initView();
        initSMS();
    }

    public String getCountryCode() {
        return countryCode;
    }

    private void initView() {
        countDownTV = (CountDownTextView) activity.findViewById(com.sylaza.driver.seller.R.id.send_verification);
        valueEt = (EditText) activity.findViewById(com.sylaza.driver.seller.R.id.value_et);
        phoneEt = (EditText) activity.findViewById(com.sylaza.driver.seller.R.id.phone_et);
        validationEt = (EditText) activity.findViewById(com.sylaza.driver.seller.R.id.verification_et);
        inviteEt = (EditText) activity.findViewById(com.sylaza.driver.seller.R.id.invite_code);
        View btn = activity.findViewById(com.sylaza.driver.seller.R.id.register_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing invite field sends an empty string, and getValue sends null when the
                // value field is missing.
                presenter.clickSubmit(getValue(), getPhone(), getVerificationCode(), countryCode, inviteEt != null ? inviteEt.getText().toString() : "");
            }
        });
        countDownTV.setCountDownListener(new CountDownTextView.CountDownListener() {
            @Override
            public void onFinish() {
                countDownTV.setText("重新发送");
                countDownTV.setTextColor(activity.getResources().getColor(com.sylaza.driver.seller.R.color.white));
            }
        });

        countDownTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the countdown runs, a new request is refused with a toast.
                if (countDownTV != null && countDownTV.isCounting()) {

                    ToastUtil.toastShow("60秒内只能获取一次验证码");
                    return;
                }
                presenter.clickVerify(getCountryCode(), getValue(), getPhone());

                // Shows the call button 50 000 ms after the click, whether or not the text message
                // was sent.
                handler.sendEmptyMessageDelayed(2, 50 * 1000);
            }
        });
        Intent intent = activity.getIntent();
        if (intent != null) {
            // A tel extra from the launching intent prefills the phone field.
            if (!TextUtils.isEmpty(intent.getStringExtra("tel"))) {
                phoneEt.setText(intent.getStringExtra("tel"));
            }
        }
        initViewByType();

    }

    private void initViewByType() {
        switch (type) {
            case VerificationType.CHANGE_PHONE:

                break;
            case VerificationType.CHANGE_PWD:
                break;
            case VerificationType.REGISTER:

                break;
            default:
                break;
        }
    }

    private void initSMS() {
        SMSSDK.registerEventHandler(eventHandler); //注册短信回调
    }


    private void sendSMSSuccess() {
        countDownTV.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.toastShow("验证码已发送");
                // Counts down 59 000 ms; when it ends, onFinish resets the label and colour and
                // isCounting no longer blocks a new request.
                countDownTV.setCountDownTimer(59 * 1000);
                countDownTV.start();
            }
        });
    }

    private String getValue() {
        return valueEt != null ? valueEt.getText().toString() : null;
    }

    @NonNull
    private String getVerificationCode() {
        // Unlike valueEt and inviteEt, the verification field has no null check and must exist.
        return validationEt.getText().toString();
    }

    public String getPhone() {
        return phoneEt.getText().toString();
    }

    /**
     * Unregisters the handler from SMSSDK and drops the pending call-button message. Nulling it
     * makes repeat calls do nothing.
     */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        if (eventHandler != null) {
            SMSSDK.unregisterEventHandler(eventHandler);
            eventHandler = null;
        }
    }

    public boolean onBackPressed() {
        return presenter.onBackPressed();
    }
}
