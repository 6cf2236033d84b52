/*
 * Sets App.hostUrl and App.mobileUrl to the release host strings when constructed. isDebug() reads
 * the "api_env_cache_key" cache entry but returns false in every case, so the release hosts are
 * set regardless of that entry.
 */
package com.sylaza.driver.seller.utils;

import com.sylaza.driver.seller.App;
import com.sylaza.driver.seller.R;
import com.sylaza.driver.seller.cache.CacheCenterModule;

public class DebugManager {

    public DebugManager() {
        // The result is ignored; only the cache read happens.
        isDebug();
        App.hostUrl =  App.getContext().getResources().getString(R.string.release_api_base_host_url);
        App.mobileUrl = App.getContext().getResources().getString(R.string.release_mobile_api_base_host_url);
    }


    public static boolean isDebug() {
        String env = CacheCenterModule.readFromCache("api_env_cache_key", String.class);

        if (SystemParameter.getDBG()) {
            String env1 = CacheCenterModule.readFromCache("api_env_cache_key", String.class);
        }

        return false;
    }
}
