/*
 * Maps each authority key to an InfoBindView and pushes one data bean to all of them. A key
 * implementing IInfoView supplies its own view; otherwise the subclass's getInfoView decides.
 * bindView(View) or bindView(Activity) collects and binds the views, and must run before setData
 * for data to reach them.
 */
package com.sylaza.driver.seller.mvp.presenter.info;

import android.app.Activity;
import android.view.View;

import com.sylaza.mvp.view.InfoBindView;
import com.sylaza.mvp.view.TextInfoBindView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:  useForInfoBind
 *
 */
public abstract class InfoBindP<Auth, Bean> {

    /**
     * Last non-null bean given to setData; null until then.
     */
    Bean bean;
    private Auth[] authority;
    private List<InfoBindView> infoBindViewList;
    private boolean bindViewed = false;

    public InfoBindP(Auth[] authority) {
        this.authority = authority;
    }

    public Bean getBean() {
        return bean;
    }

    private InfoBindView getInfoBindView(Auth authority) {

        // Keys that are not IInfoView, or whose view is null, fall back to getInfoView.
        if (authority instanceof IInfoView) {
            IInfoView iInfoView = (IInfoView) authority;

            InfoBindView infoBindView = iInfoView.getInfoView();
            if (infoBindView != null) {
                if (iInfoView.getGravity() != null && iInfoView.getTagText() != null
                        && infoBindView instanceof TextInfoBindView) {
                    TextInfoBindView textInfoBindView = (TextInfoBindView) infoBindView;
                    textInfoBindView.setGravity(iInfoView.getGravity());
                    textInfoBindView.setTagText(iInfoView.getTagText());
                    // Cleared after copying, so gravity and tag text are applied only on the first
                    // lookup.
                    iInfoView.setGravity(null);
                    iInfoView.setTagText(null);
                }
                return infoBindView;
            }
        }
        return getInfoView(authority);
    }

    protected InfoBindView getInfoView(Auth authority) {
        // Returns null by default, so such keys get no view unless a subclass overrides this.
        return null;
    }


    public InfoBindP bindView(View rootView) {
        // Each call appends to the list, so binding twice makes setData reach each view twice.
        for (Auth auth : authority) {
            InfoBindView infoBindView = getInfoBindView(auth);
            if (infoBindView != null) {
                addInfoView(infoBindView);
                infoBindView.bindView(rootView);
            }
        }
        bindViewed = true;
        return this;
    }

    public InfoBindP bindView(Activity activity) {
        for (Auth auth : authority) {
            InfoBindView infoBindView = getInfoBindView(auth);
            if (infoBindView != null) {
                addInfoView(infoBindView);
                infoBindView.bindView(activity);
            }
        }
        bindViewed = true;
        return this;
    }

    private void addInfoView(InfoBindView infoBindView) {
        if (infoBindViewList == null) {
            infoBindViewList = new ArrayList<>();
        }
        infoBindViewList.add(infoBindView);
    }

    public void setData(Bean bean) {

        try {
            // Only prints a stack trace and goes on; with no views bound, the bean is stored but
            // shown nowhere.
            if (!bindViewed)
                throw new Exception("need bind view first");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null bean is ignored and the previous bean is kept.
        if (bean == null) {
            return;
        }
        this.bean = bean;
        if (infoBindViewList != null) {
            for (InfoBindView infoBindView : infoBindViewList) {
                infoBindView.setData(bean);
            }
        }
    }

    public void destroy() {

    }
}
