/*
 * Receives JPush broadcasts and branches on the intent action. Custom messages, received
 * notifications and opened notifications have their JSON extra parsed into an Action and passed to
 * WebJSHandler.openVC, with only the opened case flagged true. A connection change tags the device
 * with the logged-in user id, or sets the tags to null when disconnected or logged out.
 * Registration, rich-push and unrecognized actions are only logged.
 */
package com.sylaza.driver.seller.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.sylaza.driver.seller.App;
import com.sylaza.driver.seller.bean.Action;
import com.sylaza.driver.seller.utils.LoginUtil;
import com.sylaza.driver.seller.webview.WebJSHandler;
import com.google.gson.Gson;

import java.util.HashSet;

public class JpReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every branch except CONNECTION and the final fallback reads its data from this bundle.
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            openNotification(bundle, intent.getAction());
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
            Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
            openNotification(bundle, intent.getAction());
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
            openNotification(bundle, intent.getAction());
        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
            Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            // Defaults to false when the extra is absent, which sends control to the else branch.
            boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            // Tag the device with the user id while connected and logged in, clear tags otherwise
            if (connected && !TextUtils.isEmpty(LoginUtil.INSTANCE.getId())){
                HashSet<String> tags = new HashSet<>();
                tags.add(LoginUtil.INSTANCE.getId());
                // The tag set holds only the current user id and is sent with sequence number 1.
                JPushInterface.setTags(App.getContext(), 1,tags);
            }else{
                // The disconnected case and the logged-out case both end up here, with sequence 0
                // and a null set.
                JPushInterface.setTags(App.getContext(), 0,null);
            }
            Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
        } else {
            Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Logs the extra JSON from a custom-message bundle; it returns nothing and changes no state.
     */
    private void handlerCustomMessage(Bundle bundle) {

        bundle.getString("cn.jpush.android.MESSAGE");

        String extra = bundle.getString("cn.jpush.android.EXTRA");
        Log.d(TAG, "[MyReceiver] extras = " + extra);

    }

    /**
     * Gson parses the EXTRA string into an Action; a null extra yields null, which returns early
     * without opening anything.
     */
    private void openNotification(Bundle bundle, String action) {

        String extra = bundle.getString("cn.jpush.android.EXTRA");
        Action bean = new Gson().fromJson(extra, Action.class);
        if (bean == null) {
            return;
        }
        Log.d(TAG, "openNotification:" + bean.getType() + "    id:" + bean.getId());
        // For NOTIFICATION_OPENED the last argument is true; for MESSAGE_RECEIVED and
        // NOTIFICATION_RECEIVED it is false.
        if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(action)) {
            WebJSHandler.Companion.openVC(null, bean, true);
        } else {
            WebJSHandler.Companion.openVC(null, bean, false);
        }
    }

}
