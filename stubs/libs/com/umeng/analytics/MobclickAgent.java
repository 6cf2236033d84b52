// Stand-in for Umeng analytics' MobclickAgent (the served jar's classes carry no stack maps, which a JVM refuses): an analytics service that records nothing here.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setCatchUncaughtExceptions(boolean enable) {
    }
}
