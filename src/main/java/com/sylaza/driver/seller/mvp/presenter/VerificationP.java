/*
 * Checks input locally before delegating to a VerificationM built for the same type. Both sending
 * a code and submitting require a valid phone number for the country code. Submitting also needs a
 * non-empty code and, for CHANGE_PWD and REGISTER, a password that passes CheckAccount. Back
 * presses are passed to the model.
 */
package com.sylaza.driver.seller.mvp.presenter;

import android.text.TextUtils;

import com.sylaza.driver.seller.base.TitleBaseActivity;
import com.sylaza.driver.seller.mvp.model.VerificationM;
import com.sylaza.driver.seller.mvp.model.VerificationType;
import com.sylaza.driver.seller.utils.CheckAccount;
import com.sylaza.util.ToastUtil;

/**
 * Checks the input locally, then hands it to VerificationM.
 */
public class VerificationP {
    private final VerificationM model;
    private final int type;

    public VerificationP(TitleBaseActivity activity, int type) {
        this.type = type;
        this.model = new VerificationM(activity, type);
    }

    public void clickVerify(String countryCode, String value, String phone) {
        // The country code is checked without its plus sign, for example "+1" becomes "1"; if the
        // check fails, no code is requested.
        if (CheckAccount.checkPhoneNum(phone, countryCode.replace("+", ""))) {
            model.clickVerification(countryCode, value, phone);
        }
    }

    /** value is the new password where the type sets one (password reset, registration). */
    public void clickSubmit(String value, String phone, String code, String countryCode, String inviteCode) {
        if (!CheckAccount.checkPhoneNum(phone, countryCode.replace("+", ""))) return;
        if (TextUtils.isEmpty(code)) {
            ToastUtil.toastShow("请输入验证码");
            return;
        }
        // Only the password-setting types check value, and a null value is checked as an empty
        // string.
        if ((type == VerificationType.CHANGE_PWD || type == VerificationType.REGISTER) && !CheckAccount.checkPassword(value == null ? "" : value)) {
            return;
        }
        model.checkVerificationCode(countryCode, value, phone, code, inviteCode);
    }

    public void checkSMSSuccess() {
        // Forwards to the model, which holds the rest of the flow for this type.
        model.verificySuccess();
    }

    public boolean onBackPressed() {
        // Returns the model's answer, so the model decides whether the back press is consumed.
        return model.onBackPressed();
    }
}
