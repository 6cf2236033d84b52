/*
 * Feeds banner images to the youth banner's ImageLoader hook: when the item is a BannerData, Glide
 * loads its image URL into the view; any other item type leaves the view untouched.
 */
package com.sylaza.driver.seller.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sylaza.driver.seller.bean.BannerData;
import com.youth.banner.loader.ImageLoader;

public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (path instanceof BannerData) {
            Glide.with(context).load(((BannerData) path).getImageInfo().getImageUrl())
                    .into(imageView);
        }
    }
}
