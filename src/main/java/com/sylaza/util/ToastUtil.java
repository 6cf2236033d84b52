/*
 * Both public calls go through show, which skips empty messages and a missing application context.
 * It then makes the toast on the main thread, either directly or through a main-looper Handler.
 */
package com.sylaza.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.sylaza.LibApp;

/**
 * Toasts through the application context; an empty message shows nothing.
 */
public class ToastUtil {

    public static void toastShow(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    public static void toastShowShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    private static void show(final String msg, final int duration) {
        if (TextUtils.isEmpty(msg) || LibApp.getContext() == null) return;
        // Toast.makeText needs a Looper on the calling thread, so posting to the main looper lets
        // worker threads call this.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(LibApp.getContext(), msg, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(LibApp.getContext(), msg, duration).show();
                }
            });
        }
    }
}
