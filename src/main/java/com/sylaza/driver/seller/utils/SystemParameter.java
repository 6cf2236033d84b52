/*
 * Caches the app's debuggable flag and its PackageInfo in static fields. initDBG sets the flag and
 * reloads the PackageInfo with the given context. The version getters reuse the cached info and
 * use App.getContext() only when nothing is cached yet.
 */
package com.sylaza.driver.seller.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.sylaza.driver.seller.App;

/**
 * Debug flag and version of the installed app, read from its package info.
 */
public class SystemParameter {
    private static boolean dbg;
    private static PackageInfo packageInfo;

    public static void initDBG(Context context) {
        // True when the installed app is marked debuggable, as debug builds are; false until
        // initDBG runs.
        dbg = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // Clearing the cache forces the lookup below to query the package manager again.
        packageInfo = null;
        getPackageInfo(context);
    }

    public static boolean getDBG() {
        return dbg;
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo(App.getContext());
        // 0 stands for no package info, for example when no context was available for the lookup.
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo(App.getContext());
        return info == null ? null : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        if (packageInfo == null && context != null) {
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return packageInfo;
    }
}
