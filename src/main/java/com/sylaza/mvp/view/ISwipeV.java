/*
 * Contract of a pull-to-refresh wrapper around a list: enable it with a listener, and show or
 * start a refresh from code.
 */
package com.sylaza.mvp.view;

import com.taobao.uikit.feature.view.TRecyclerView;

/**
 * Pull-to-refresh around a list.
 */
public interface ISwipeV {
    Object getSwipeObject();

    void setRefreshing(boolean refreshing, Boolean byUser);

    void setEnable(boolean enable, TRecyclerView recyclerView, SwipeRefreshListener listener);

    interface SwipeRefreshListener {
        void onRefreshBegin(Boolean byUser);
    }
}
