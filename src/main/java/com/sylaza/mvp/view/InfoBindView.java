package com.sylaza.mvp.view;

import android.app.Activity;
import android.view.View;

/**
 * Binds one view, found by its id, to a bean. bindView looks the view up (in a root view or an
 * activity) and then calls the no-arg bindView() hook; setData(bean) hands the view and the bean
 * to setData(view, bean).
 */
public class InfoBindView<V extends View, Bean> {
    private final int viewId;
    private V view;

    public InfoBindView(int viewId) {
        this.viewId = viewId;
    }

    public V getView() {
        return view;
    }

    public void bindView(View root) {
        view = root == null ? null : root.<V>findViewById(viewId);
        bindView();
    }

    public void bindView(Activity activity) {
        view = activity == null ? null : activity.<V>findViewById(viewId);
        bindView();
    }

    /**
     * Runs after the view was looked up, e.g. to set click listeners.
     */
    public void bindView() {
    }

    public void setData(Bean bean) {
        setData(view, bean);
    }

    public void setData(V view, Bean bean) {
    }
}
