/*
 * Data-binding helpers: two conversions turn nullable numbers into display strings, with null
 * becoming empty, and an image adapter sends String URLs to loadImage and any other source to
 * Glide.
 */
package com.sylaza.driver.seller.utils

import android.databinding.BindingAdapter
import android.databinding.BindingConversion
import android.widget.ImageView
import com.sylaza.driver.seller.R
import com.sylaza.util.ImageUtils
import com.sylaza.util.loadImage
import com.sylaza.util.toStringWithOut0

@BindingConversion
fun double2String(value: Double?): String {

    return value?.run {
        // Zero is returned as "0" directly instead of going through toStringWithOut0.
        if (this == 0.0)
            "0"
        else
            toStringWithOut0()
    } ?: ""
}

@BindingConversion
fun int2String(value: Number?): String {

    return value?.run {
        toStringWithOut0()
    } ?: ""
}

@BindingAdapter("imageUrl")
fun ImageView.setImageUrl(url: Any?) {

    if (url is String)
        loadImage(url)
    else
        ImageUtils.getGlide()
            .load(url)
            .asBitmap()
            .error(R.drawable.no_pic_2)
            .placeholder(R.drawable.no_pic_2)
            .into(this)
}
