// Stand-in for Umeng share's Config (share service not available): the debug switch; when on, utils.Log writes.
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
}
