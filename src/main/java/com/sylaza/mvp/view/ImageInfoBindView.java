/*
 * Binds an ImageView to a bean by passing the URL that getUrl picks from the bean to
 * UtilKt.loadImage.
 */
package com.sylaza.mvp.view;

import android.widget.ImageView;

import com.sylaza.util.UtilKt;

import kotlin.jvm.functions.Function1;

/**
 * Loads the image at getUrl(bean) into an ImageView.
 */
public class ImageInfoBindView<Bean> extends InfoBindView<ImageView, Bean> {
    private final Function1<? super Bean, String> getUrl;

    public ImageInfoBindView(int viewId, Function1<? super Bean, String> getUrl) {
        super(viewId);
        this.getUrl = getUrl;
    }

    @Override
    public void setData(ImageView view, Bean bean) {
        // view is null when bindView found no view with the id or was never called, so the bean is
        // ignored.
        if (view == null) return;
        UtilKt.loadImage(view, getUrl.invoke(bean), null);
    }
}
