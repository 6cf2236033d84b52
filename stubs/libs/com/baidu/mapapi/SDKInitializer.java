// Stand-in for Baidu Map's SDKInitializer (service not available here): nothing to set up, as no map is drawn.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
    }
}
