/*
 * Binds the TextView with the stored id into the public view field; a null parent is ignored, and
 * a missing id is only logged, leaving view null.
 */
package com.sylaza.driver.seller.mvp.view.infoview;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

public abstract class InfoTextView<T> extends InfoBaseView<T> {

    public TextView view;
    public InfoTextView(int id) {
        super(id);
    }

    @Override
    public void bindView(View view) {
        if (view == null)return;
        this.view = (TextView) view.findViewById(id);
        if (this.view == null) Log.d(TAG,"View not found id = "+id);
    }
}
