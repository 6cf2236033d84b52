/*
 * Binds any View with the stored id, without a cast; a null parent keeps the earlier binding.
 */
package com.sylaza.driver.seller.mvp.view.infoview;

import android.view.View;

public abstract class InfoViewView extends InfoBaseView {

    public View view;
    public InfoViewView(int id) {
        super(id);
    }

    @Override
    public void bindView(View view) {
        if (view == null)return;
        this.view = view.findViewById(id);
    }
}
