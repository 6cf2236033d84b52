/*
 * Keeps width, height and density from LibApp's display metrics in static fields. The getters and
 * dp2px fill them on first use, so calling initScreenParameter first is optional. The values stay
 * as read until initScreenParameter runs again.
 */
package com.sylaza.util;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import com.sylaza.LibApp;

/**
 * Screen size in px and dp conversion, read from the application's display metrics.
 */
public class ScreenUtil {
    private static int screenWidth;
    private static int screenHeight;
    private static float density;

    public static void initScreenParameter() {
        DisplayMetrics metrics = LibApp.getContext().getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        density = metrics.density;
    }

    private static void ensure() {
        // A density of 0 means the fields have not been filled yet.
        if (density == 0) initScreenParameter();
    }

    public static int dp2px(int dp) {
        ensure();
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 1.5 is 4.5,
        // which becomes 5.
        return (int) (dp * density + 0.5f);
    }

    public static int getScreenWidth() {
        ensure();
        return screenWidth;
    }

    public static int getScreenHeight() {
        ensure();
        return screenHeight;
    }

    public static int getStatusBarHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The visible frame's top can be 0, for example before layout. The framework's
        // status_bar_height dimension is used then, or 0 when it is absent.
        if (frame.top > 0) return frame.top;
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
