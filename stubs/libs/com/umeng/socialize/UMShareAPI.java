// Stand-in for Umeng share's UMShareAPI (share service not available): no platform screens are opened, so no result is pending.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** ShareAction opens Android's share sheet, which answers nothing here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
