// Stand-in for Umeng share's PlatformConfig (share service not available): set-up only, the platforms' app ids and keys are not needed here.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
