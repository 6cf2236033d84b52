// Stand-in for MobSDK (service not available here): remembers the app key and secret it was set up with.
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;
    private static String appKey;
    private static String appSecret;

    public static void init(Context context, String appKey, String appSecret) {
        MobSDK.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        MobSDK.appKey = appKey;
        MobSDK.appSecret = appSecret;
    }
}
