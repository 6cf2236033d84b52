/*
 * Base for view binders: each holds a layout id, subclasses find that id in a parent through
 * bindView, and setData(T) fills the found view; auth is only stored.
 */
package com.sylaza.driver.seller.mvp.view.infoview;

import android.view.View;

public abstract class InfoBaseView<T> {
    protected int id;
    protected int auth;
    protected final String TAG = "InfoBaseView";
    public InfoBaseView(){}

    public InfoBaseView(int id) {
        this.id = id;
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public void bindView(View view){}

    void setData() {
    }

    abstract public void setData(T data);
}
