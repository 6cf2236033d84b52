// Stand-in for Qiyu's Unicorn (customer-service chat not available): keeps the user info and opens a plain local chat screen.
package com.qiyukf.unicorn.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONException;

public class Unicorn {
    private static YSFUserInfo userInfo;

    public static void init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
    }

    /** False, with nothing kept, when data is not a JSON array; else kept and callback told of success. */
    public static boolean setUserInfo(YSFUserInfo info, RequestCallback<Void> callback) {
        if (info == null || info.data == null) return false;
        try {
            new JSONArray(info.data);
        } catch (JSONException e) {
            return false;
        }
        synchronized (Unicorn.class) {
            userInfo = info;
        }
        if (callback != null) callback.onSuccess(null);
        return true;
    }

    /** The user info set now, or null after logout (for the chat screen and tests). */
    public static synchronized YSFUserInfo getUserInfo() {
        return userInfo;
    }

    public static synchronized void logout() {
        userInfo = null;
    }

    public static void openServiceActivity(Context from, String title, ConsultSource source) {
        Intent intent = new Intent(from, ServiceMessageActivity.class);
        intent.putExtra(ServiceMessageActivity.EXTRA_TITLE, title);
        intent.putExtra(ServiceMessageActivity.EXTRA_SOURCE, source);
        if (!(from instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        from.startActivity(intent);
    }
}
