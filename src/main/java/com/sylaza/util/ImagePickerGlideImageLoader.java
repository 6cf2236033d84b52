package com.sylaza.util;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

/**
 * The image picker's loader: shows the picked file or url through Glide.
 */
public class ImagePickerGlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(path).centerCrop().into(imageView);
    }
}
