/*
 * Keeps a single timestamp, taken when saveLastDate is called, in a private preferences file, and
 * lets callers read it back or remove it.
 */
package com.sylaza.driver.seller.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.sylaza.driver.seller.App;

public class WelcomeAdUtil {

    private static final String LAST_DATE = "last_date";

    public static void saveLastDate() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putLong(LAST_DATE, System.currentTimeMillis());
        // apply updates the in-memory value at once and writes it to disk in the background.
        editor.apply();
    }

    public static void clearLastDate() {
        SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.remove(LAST_DATE);
        editor.apply();
    }

    public static long getLastDate() {
        // Returns 0 when nothing has been saved, or after clearLastDate.
        return getSharedPreferences().getLong(LAST_DATE, 0);
    }

    private static SharedPreferences getSharedPreferences() {
        return App.getContext().getSharedPreferences("ad_url_xml", Context.MODE_PRIVATE);
    }
}
