package com.sylaza.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Paint
import android.net.Uri
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.target.Target
import com.sylaza.LibApp
import com.sylaza.bean.ImageInfoBean
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// region views

@JvmName("viewGone")
fun View.gone() {
    visibility = View.GONE
}

fun gone(v: View?) {
    v?.gone()
}

@JvmName("viewVisible")
fun View.visible() {
    visibility = View.VISIBLE
}

fun visible(v: View?) {
    v?.visible()
}

/** Inflates layoutId (not attached). */
fun createView(ctx: Context, layoutId: Int): View? = LayoutInflater.from(ctx).inflate(layoutId, null, false)

/** Inflates layoutId with parent's layout params, not attached to it. */
fun createView(parent: View, layoutId: Int): View? =
        LayoutInflater.from(parent.context).inflate(layoutId, parent as? ViewGroup, false)

@JvmName("contextCreateView")
fun Context.createView(layoutId: Int): View? = createView(this, layoutId)

@Suppress("UNCHECKED_CAST")
@JvmName("contextCreateViewOf")
fun <T : View> Context.createView(layoutId: Int): T? = createView(this, layoutId) as T?

@Suppress("UNCHECKED_CAST")
@JvmName("viewCreateViewOf")
fun <T : View> View.createView(layoutId: Int): T? = createView(this, layoutId) as T?

/** Moves child (already in this group) to index. */
fun ViewGroup.bringToIndex(child: View, index: Int) {
    if (child.parent !== this) return
    removeView(child)
    addView(child, minOf(index, childCount))
}

private val displayMetrics get() = (LibApp.getContext()?.resources ?: Resources.getSystem()).displayMetrics

fun dpToPx(dp: Int): Int = (dp * displayMetrics.density + 0.5f).toInt()

@JvmName("intDpToPx")
fun Int.dpToPx(): Int = dpToPx(this)

fun getColorById(ctx: Context, id: Int): Int = ContextCompat.getColor(ctx, id)

@JvmName("contextGetColorById")
fun Context.getColorById(id: Int): Int = getColorById(this, id)

// endregion

// region text

fun setText(tv: TextView?, text: CharSequence?) {
    tv?.text = text
}

/** Shows value (text as it is, anything else as its string); null clears the text. */
fun TextView?.setText(value: Any?) {
    this?.text = if (value is CharSequence) value else value?.toString()
}

/** Shows text, or hides the view when text is empty. */
fun TextView?.setTextWithVisible(text: String?) {
    if (this == null) return
    if (TextUtils.isEmpty(text)) {
        gone()
    } else {
        this.text = text
        visible()
    }
}

fun TextView.setTopDrawable(resId: Int) {
    setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0)
}

/** Shows text, shrunk when needed so that it fits the view's width on one line. */
fun TextView.setAdjustText(text: String?) {
    this.text = text
    post {
        val available = width - totalPaddingLeft - totalPaddingRight
        if (available > 0) adjustTvTextSize(available, text ?: "")
    }
}

/** Lowers the text size until text is at most maxWidthPx wide. */
fun TextView.adjustTvTextSize(maxWidthPx: Int, text: String) {
    val measure = Paint(paint)
    var size = textSize
    while (size > 1 && measure.measureText(text) > maxWidthPx) {
        size -= 1
        measure.textSize = size
    }
    setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
}

fun toast(msg: String?) {
    ToastUtil.toastShow(msg)
}

@JvmName("toastText")
fun String?.toast() {
    ToastUtil.toastShow(this)
}

// endregion

// region images

/**
 * Loads url into iv. With a width, the image is loaded at that width and the view's height is set
 * from the image's proportions.
 */
fun loadImage(iv: ImageView?, url: String?, width: Int? = null) {
    iv ?: return
    if (width == null || width <= 0) {
        Glide.with(iv.context).load(url).into(iv)
        return
    }
    Glide.with(iv.context).load(url).asBitmap().override(width, Target.SIZE_ORIGINAL).into(object : BitmapImageViewTarget(iv) {
        override fun setResource(resource: Bitmap?) {
            if (resource != null) iv.layoutParams?.let {
                it.height = width * resource.height / maxOf(resource.width, 1)
                iv.layoutParams = it
            }
            super.setResource(resource)
        }
    })
}

fun ImageView.loadImage(url: String?) = loadImage(this, url)

fun ImageView.loadImage(info: ImageInfoBean) = loadImage(this, info.imageUrl ?: info.smallImageurl)

/** Loads an avatar (no cross-fade, so round image views draw it right). */
fun loadIcon(iv: ImageView?, url: String?) {
    ImageUtils.loadHeadIcon(url, iv)
}

@JvmName("imageViewLoadIcon")
fun ImageView.loadIcon(url: String?) = loadIcon(this, url)

// endregion

// region values

/** Puts value under key unless it is null; returns the map. */
fun <M : MutableMap<String, in String>> M.putStr(key: String, value: String?): M {
    if (value != null) put(key, value)
    return this
}

@JvmName("putStrInto")
fun <M : MutableMap<String, in String>> putStr(map: M, key: String, value: String?): M = map.putStr(key, value)

/** Formats a time in ms, e.g. 1530000000000 -> "2018-06-26". */
fun toDataString(time: Long, pattern: String = "yyyy-MM-dd"): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))

@JvmName("longToDataString")
fun Long.toDataString(pattern: String = "yyyy-MM-dd"): String = toDataString(this, pattern)

/** The number to at most two decimals (a sum like 12.34 x 3 shows 37.02) without trailing zeros: 10.0 -> "10", 2.50 -> "2.5". */
fun toStringWithOut0(n: Number): String {
    if ((n is Double && !n.isFinite()) || (n is Float && !n.isFinite())) return n.toString()
    return BigDecimal(n.toString()).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
}

@JvmName("numberToStringWithOut0")
fun Number.toStringWithOut0(): String = toStringWithOut0(this)

fun isIntegerValue(v: BigDecimal): Boolean = v.signum() == 0 || v.scale() <= 0 || v.stripTrailingZeros().scale() <= 0

/** Masks the middle of a phone number: "13812340000" -> "138****0000"; shorter than 7 stays. */
fun subPhone(phone: String?): String {
    if (phone == null) return ""
    if (phone.length < 7) return phone
    return phone.substring(0, 3) + "****" + phone.substring(phone.length - 4)
}

@JvmName("stringSubPhone")
fun String.subPhone(): String = subPhone(this)

// endregion

// region intents

/** Opens the dialer with tel filled in. */
fun call(tel: String, context: Context) {
    start(context, Intent(Intent.ACTION_DIAL, Uri.parse("tel:$tel")))
}

/** Opens url in the device's browser. */
fun openBrowser(url: String?, context: Context) {
    if (TextUtils.isEmpty(url)) return
    start(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

private fun start(context: Context, intent: Intent) {
    if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(intent)
}

// endregion
