// Stand-in for Alibaba's FeedbackAPI (feedback service not available): opens a plain feedback screen; what is sent is kept in memory.
package com.alibaba.sdk.android.feedback.impl;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class FeedbackAPI {
    private static Context context;
    private static String appKey;
    private static String appSecret;
    private static final List<String> sent = new ArrayList<>();

    public static void init(Context context, String appKey, String appSecret) {
        FeedbackAPI.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        FeedbackAPI.appKey = appKey;
        FeedbackAPI.appSecret = appSecret;
    }

    public static void openFeedbackActivity() {
        context.startActivity(new Intent(context, FeedbackActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    static synchronized void send(String text) {
        sent.add(text);
    }

    /** The feedback sent so far (for tests). */
    public static synchronized List<String> getSentFeedback() {
        return new ArrayList<>(sent);
    }
}
