/*
 * Remembers the chosen payment method as an int in the SharedPreferences file pay_method; WeChat
 * is 1 and ALi is 2.
 */
package com.sylaza.driver.seller.mvp.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.sylaza.driver.seller.App;

/**
 * 支付弹出框 model
 */

public class PayDialogM {
    public static int WeChat = 1;
    public static int ALi = 2;

    private static String SP_METHOD = "sp_method";
    private static String SP_NAME = "pay_method";

    private static SharedPreferences sp;

    public static int getPayMethod() {
        // Returns ALi (2) when nothing has been saved yet.
        return getSP().getInt(SP_METHOD, ALi);
    }

    public static void savePayMethod(int kind) {
        SharedPreferences.Editor editor = getSP().edit();
        editor.putInt(SP_METHOD, kind);
        // apply writes to disk asynchronously; reads see the new value at once.
        editor.apply();
    }


    public static SharedPreferences getSP() {
        // Opened on first use and reused afterwards.
        if (sp == null) {
            sp = App.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return sp;
    }

}
