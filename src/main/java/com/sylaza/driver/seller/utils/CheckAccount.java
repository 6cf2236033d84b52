/*
 * Validates login input and returns a boolean. Each failing check shows its own toast before
 * returning false, so a caller only needs to check the result.
 */
package com.sylaza.driver.seller.utils;

import android.text.TextUtils;

import com.sylaza.driver.seller.App;
import com.sylaza.driver.seller.R;
import com.sylaza.util.ToastUtil;

public class CheckAccount {
    /**
     * 检测判断手机号是否正确
     *
     * @param strPhone 手机号
     * @return 手机号：是否有效
     */
    public static boolean checkPhoneNum(String strPhone, String code) {
        if (strPhone == null || TextUtils.isEmpty(strPhone.trim())) {
            ToastUtil.toastShow("手机号不能为空");
            return false;
        } else if ("86".equals(code)) {
            // Mainland numbers need exactly 11 digits, a leading 1, then 3 to 9.
            if (strPhone.length() == 11 && strPhone.matches("[1][3456789]\\d{9}")) {
                return true;
            } else {
                ToastUtil.toastShow(App.getContext().getString(R.string.tis_correct_phone));
                return false;
            }
        } else {
            // Any code other than "86", including a null code, only needs at least 4 characters;
            // the length counts the untrimmed string, so "  12" passes.
            if (strPhone.length() >= 4) {
                return true;
            } else {
                ToastUtil.toastShow(App.getContext().getString(R.string.tis_correct_phone));
                return false;
            }
        }
    }

    /**
     * 检测判断密码是否正确
     *
     * @param pwd 密码
     * @return 密码：是否有效
     */
    public static boolean checkPassword(String pwd) {
        // A null pwd throws here. Only the trimmed length counts: " abc12 " becomes "abc12", 5
        // characters, which is under 6, so the range toast is shown.
        String mPwd = pwd.trim();
        if (TextUtils.isEmpty(mPwd)) {
            ToastUtil.toastShow("密码不能为空");
            return false;
        } else if (mPwd.length() >= 6 && mPwd.length() <= 18) {
            return true;
        } else {
            ToastUtil.toastShow("请输入6~18位密码");
            return false;
        }
    }
}
