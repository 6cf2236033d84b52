// Stand-in for Qiyu's ImageLoaderListener (customer-service chat not available): takes an image the app's loader fetched.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);
}
