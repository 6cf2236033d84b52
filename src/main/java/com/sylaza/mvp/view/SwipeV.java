/*
 * Wraps the SwipeRefreshLayout of a list layout and routes pulls and refreshes started from code
 * to one SwipeRefreshListener. setEnable must run before any refresh can reach the listener, since
 * it stores the listener and installs the pull handling.
 */
package com.sylaza.mvp.view;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.sylaza.R;
import com.taobao.uikit.feature.view.TRecyclerView;

/**
 * Pull-to-refresh through the SwipeRefreshLayout list_material_style_ptr_frame of a list layout. A
 * pull, or setRefreshing(true, byUser), starts a refresh through the listener.
 */
public class SwipeV implements ISwipeV {
    private final SwipeRefreshLayout swipe;
    private SwipeRefreshListener listener;

    public SwipeV(View layout) {
        View frame = layout == null ? null : layout.findViewById(R.id.list_material_style_ptr_frame);
        // A missing or differently typed view leaves swipe null, and every method then returns at
        // once.
        swipe = frame instanceof SwipeRefreshLayout ? (SwipeRefreshLayout) frame : null;
    }

    @Override
    public Object getSwipeObject() {
        return swipe;
    }

    @Override
    public void setRefreshing(boolean refreshing, Boolean byUser) {
        if (swipe == null) return;
        // Hiding the spinner calls no listener; only true starts a refresh.
        swipe.setRefreshing(refreshing);
        // A refresh set from code does not reach OnRefreshListener, so it is started here.
        if (refreshing && listener != null) listener.onRefreshBegin(byUser);
    }

    @Override
    public void setEnable(boolean enable, final TRecyclerView recyclerView, final SwipeRefreshListener listener) {
        if (swipe == null) return;
        // When swipe is null, the return above means the listener is never stored, so later calls
        // reach no one.
        this.listener = listener;
        swipe.setEnabled(enable);
        swipe.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                // The pull gesture starts only when the list is at its top. With no list, a pull
                // is allowed at any scroll position.
                return recyclerView != null && recyclerView.canScrollVertically(-1);
            }
        });
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull by finger always reports byUser as true.
                if (listener != null) listener.onRefreshBegin(true);
            }
        });
    }
}
