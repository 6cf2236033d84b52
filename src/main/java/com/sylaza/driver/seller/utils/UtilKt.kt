/*
 * Helpers for the seller app's views. They load an image and make a click open a big-image panel,
 * show a loading spinner or a DialogPlus dialog, and put or read values in a Bundle or Intent
 * under fixed keys ("bean", "BOOLEAN", "id"). They also open customer-service chat or the in-app
 * web view, and fill an AutoFitViewGroup with image cells. gotoBigImage stores its argument under
 * "bean", the same key getBean reads, so the panel it opens can get the bean back with getBean.
 */
@file:JvmName("UtilKt")

package com.sylaza.driver.seller.utils

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.sylaza.adapter.AutoFitViewGroup
import com.sylaza.bean.ImageInfoBean
import com.sylaza.bean.ImageListBean
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.base.TitleBaseActivity
import com.sylaza.driver.seller.common.panel.PanelInfo
import com.sylaza.driver.seller.common.panel.PanelManager
import com.sylaza.driver.seller.ui.viewholder.AutoFitImageVH
import com.sylaza.driver.seller.webview.CommonWebViewActivity
import com.sylaza.adapter.LabelListAdapter
import com.sylaza.util.loadImage
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.OnClickListener
import com.orhanobut.dialogplus.ViewHolder
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.Unicorn
import java.io.Serializable

/**
 * ImageView 加载 图片和点击
 */
fun ImageView.loadImageAndClick(
    listBean: ImageListBean,
    big: Boolean = false,
    width: Int? = null
) {
    // With big set, imageUrl is used when present and smallImageurl otherwise; without it,
    // smallImageurl is always used. If imageInfo is null, url is null and is still passed to
    // loadImage.
    val url = if (big) {
        if (listBean.imageInfo?.imageUrl != null) {
            listBean.imageInfo?.imageUrl
        } else {
            listBean.imageInfo?.smallImageurl
        }
    } else {
        listBean.imageInfo?.smallImageurl
    }
    loadImage(this, url, width)
    // The click passes the whole ImageListBean, that is the list and the index, rather than only
    // this image's URL.
    setOnClickListener { gotoBigImage(listBean) }
}

/**
 * 跳转查看大图面板
 */
fun gotoBigImage(listBean: ImageListBean) {
    val bundle = Bundle()
    bundle.putSerializable("bean", listBean)
    PanelManager.getInstance().switchPanel(
        PanelInfo.ID_BIGIMAGE
        , bundle
    )
}

//#region 对话框
fun Context.showLoadDialog() {
    TitleBaseActivity.showLoadingDialog(this)
}

fun Context.hideLoadDialog() {
    TitleBaseActivity.hideLoadingDialog(this)
}

fun Context.showDialog(
    view: View,
    cancelable: Boolean = true,
    gravity: Int = Gravity.CENTER,
    backgroundId: Int = R.drawable.bg_white_r_5,
    width: Int? = null,
    height: Int? = null,
    onClickListener: OnClickListener? = null
): DialogPlus {
    // Each setter returns the builder, so the optional settings below can be added to it before
    // create().
    val builder = DialogPlus
        .newDialog(this)
        .setContentHolder(ViewHolder(view))//设置view
        .setCancelable(cancelable)//ture:点空白处可取消
        .setGravity(gravity)//设置方位
        .setContentBackgroundResource(backgroundId)//设置圆角背景
    // The listener, width and height are set only when given, so the library's own defaults apply
    // otherwise.
    if (onClickListener != null) {
        builder.setOnClickListener(onClickListener)//按钮点击事件
    }
    if (width != null) {
        builder.setContentWidth(width)//设置宽度 px
    }
    if (height != null) {
        builder.setContentHeight(height)//设置高度 px
    }
    // The dialog is shown at once and also returned, so the caller can dismiss it later.
    val dialog = builder.create()
    dialog.show()
    return dialog
}

//#endregion

//#region 放入 bean / id 的扩展函数

fun Bundle.putBean(bean: Serializable?): Bundle {
    // A null bean is skipped, which leaves any earlier "bean" entry in place; returning this
    // allows chained calls.
    if (bean != null) {
        this.putSerializable("bean", bean)
    }
    return this
}

fun Bundle.putBoolean(value: Boolean?): Bundle {
    if (value != null) {
        // This call resolves to Bundle's own two-argument putBoolean, because a member function
        // wins over an extension, so it does not call itself.
        this.putBoolean("BOOLEAN", value)
    }
    return this
}

fun Bundle.putID(id: String?): Bundle {
    if (id != null) {
        this.putString("id", id)
    }
    return this
}

fun Bundle.getBean(): Serializable? {
    return this.getSerializable("bean")
}

fun Intent.getBean(): Serializable? {
    return this.getSerializableExtra("bean")
}

fun Bundle.getID(): String? {
    return this.getString("id")
}

/**
 * Unlike the Bundle version, this one requires a non-null bean.
 */
fun Intent.putBean(bean: Serializable): Intent {
    this.putExtra("bean", bean)
    return this
}
//#endregion

/**
 *  从不同页面，点击联系客服，展示可点击的标题
 */
fun contactHelper(context: Context) {
    // Nothing opens when LoginUtil.isGotoLogin() returns true.
    if (LoginUtil.isGotoLogin()) {
        return
    }
    // For an Activity, its title becomes the chat title; any other context gets a fixed title
    // string.
    val title = when (context) {
        is Activity -> {
            context.title.toString()
        }
        is Fragment -> {
            context.activity.toString()
        }
        else -> {
            "聊天窗口的标题"
        }
    }
    // The same title is used both for the consult source and for the service screen that opens.
    val source = ConsultSource("test", title, "")
    Unicorn.openServiceActivity(context, title, source)
}

/**
 * 打开应用内部 webView
 */
fun String.openInnerBrowser() {
    CommonWebViewActivity.startThisActivity(this)
}

/**
 * 加载网格类型的图片Adapter
 */
fun loadAutoFitImage(
    autoFitViewGroup: AutoFitViewGroup,
    images: ArrayList<ImageInfoBean>?
) {
    // A null list returns early and leaves the group's current adapter and views as they are.
    if (images == null) {
        return
    }

    autoFitViewGroup.adapter =
        object : LabelListAdapter<ImageListBean, AutoFitImageVH>(LayoutInflater.from(autoFitViewGroup.context)) {
            override fun getVH(mInflater: LayoutInflater): AutoFitImageVH {
                return AutoFitImageVH(mInflater)
            }
        }

    val data = ArrayList<ImageListBean>()

    // Each entry shares the full list along with its own position. For example, three images give
    // three beans with indices 0, 1 and 2, all pointing to the same list.
    images.forEachIndexed { index, _ ->
        data.add(ImageListBean(images, index))
    }

    // Old child views are removed before the new data is set, so earlier cells are not left
    // behind.
    autoFitViewGroup.removeAllViews()
    autoFitViewGroup.setData(data)
}
