package com.sylaza;

import android.content.Context;

/**
 * Holds the application context for the library classes (toasts, Glide, screen and network
 * helpers). The app sets it in Application.onCreate.
 */
public class LibApp {
    private static Context context;

    public static void setContext(Context context) {
        LibApp.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
