/*
 * Both checks read the active network from the application's ConnectivityManager. They answer
 * false when there is no manager or no active network.
 */
package com.sylaza.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sylaza.LibApp;

/**
 * The state of the device's network.
 */
public class NetWorkUtil {

    private static NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) LibApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isWIFI() {
        NetworkInfo info = activeNetwork();
        // Being connected is not enough, because a mobile network also reports connected, so the
        // type must be Wi-Fi as well.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
