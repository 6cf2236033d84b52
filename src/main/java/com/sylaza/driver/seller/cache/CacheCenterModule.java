package com.sylaza.driver.seller.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

/**
 * Small key/value cache: values are kept as JSON in private preferences. Reads return null until
 * init has run or when nothing is stored under the key.
 */
public class CacheCenterModule {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getSharedPreferences("cache_center", Context.MODE_PRIVATE);
    }

    public static <T> T readFromCache(String key, Class<T> clazz) {
        String json = preferences == null ? null : preferences.getString(key, null);
        return json == null ? null : JSON.parseObject(json, clazz);
    }
}
