// Stand-in for Umeng share's UMImage (share service not available): an image to share, from a resource, a URL or a bitmap; the share sheet carries text only, so none is kept.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    public enum CompressStyle { SCALE }

    public CompressStyle compressStyle;

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }

    public void setThumb(UMImage thumb) {
    }
}
