/*
 * Binds the ImageView with the stored id into view; a null parent is ignored, keeping any earlier
 * binding.
 */
package com.sylaza.driver.seller.mvp.view.infoview;

import android.view.View;
import android.widget.ImageView;

public abstract class InfoImageView extends InfoBaseView {

    public ImageView view;
    public InfoImageView(int id) {
        super(id);
    }

    @Override
    public void bindView(View view) {
        if (view == null)return;
        this.view = (ImageView) view.findViewById(id);
    }
}
