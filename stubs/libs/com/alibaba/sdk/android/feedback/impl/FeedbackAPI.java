// Stand-in for Alibaba's FeedbackAPI (feedback service not available): opens a plain feedback screen.
package com.alibaba.sdk.android.feedback.impl;

import android.content.Context;
import android.content.Intent;

public class FeedbackAPI {
    private static Context context;

    public static void init(Context context, String appKey, String appSecret) {
        FeedbackAPI.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void openFeedbackActivity() {
        context.startActivity(new Intent(context, FeedbackActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
