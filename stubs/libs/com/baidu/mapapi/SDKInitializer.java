// Stand-in for Baidu Map's SDKInitializer (service not available here): remembers that the map SDK was set up and its coordinate type.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;
    private static CoordType coordType;

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
