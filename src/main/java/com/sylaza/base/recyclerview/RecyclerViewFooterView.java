/*
 * Manages three footer views on a TRecyclerView: an empty view inflated from a layout, a one-line
 * text view created on first use, and a clickable error layout. Flags record which views are
 * attached, so repeated add and remove calls never attach a view twice or detach one that is
 * absent. The empty view and the error view exclude each other, because adding either one removes
 * the other. addEmptyFooterView does nothing until initEmptyFooterView has inflated a view.
 */
package com.sylaza.base.recyclerview;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taobao.uikit.feature.view.TRecyclerView;

/**
 * The footers of a list: the empty view (shown when the list has no content), a one-line bottom
 * message ("加载中...", "加载失败") and an error layout that retries on a click.
 */
public class RecyclerViewFooterView {
    private final TRecyclerView recyclerView;
    private View emptyView;
    private TextView bottomView;
    private View errorView;
    private boolean emptyAdded, bottomAdded, errorAdded;

    public RecyclerViewFooterView(TRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    // layout params from a plain parent: the list may get its layout manager only after this
    private View inflate(int layoutId) {
        return LayoutInflater.from(recyclerView.getContext()).inflate(layoutId, new FrameLayout(recyclerView.getContext()), false);
    }

    public void initEmptyFooterView(int layoutId) {
        // A layout id of 0 or less means no empty view, so later add calls do nothing.
        emptyView = layoutId > 0 ? inflate(layoutId) : null;
    }

    public void setEmptyFooterViewOnClickListener(View.OnClickListener listener) {
        if (emptyView != null) emptyView.setOnClickListener(listener);
    }

    public void addEmptyFooterView() {
        if (emptyView == null || emptyAdded) return;
        removeErrorLayout();
        recyclerView.addFooterView(emptyView);
        emptyAdded = true;
    }

    public void removeEmptyFooterView() {
        if (!emptyAdded) return;
        recyclerView.removeFooterView(emptyView);
        emptyAdded = false;
    }

    public void addBottomFooterView(String msg) {
        if (bottomView == null) {
            bottomView = new TextView(recyclerView.getContext());
            bottomView.setGravity(Gravity.CENTER);
            // This is 12 dp of vertical padding in px; at a density of 2 it is 24 px.
            int padding = (int) (12 * recyclerView.getResources().getDisplayMetrics().density);
            bottomView.setPadding(0, padding, 0, padding);
            bottomView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The text is replaced on every call, even when the footer is already attached.
        bottomView.setText(msg);
        if (!bottomAdded) {
            recyclerView.addFooterView(bottomView);
            bottomAdded = true;
        }
    }

    public void removeBottomFooterView() {
        if (!bottomAdded) return;
        recyclerView.removeFooterView(bottomView);
        bottomAdded = false;
    }

    public void addErrorLayout(int layoutId, final View.OnClickListener listener) {
        // Any earlier error view is detached before the new one is inflated, so only one is
        // attached at a time.
        removeErrorLayout();
        removeEmptyFooterView();
        errorView = inflate(layoutId);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error view detaches itself before the listener runs, so a retry starts
                // without it.
                removeErrorLayout();
                if (listener != null) listener.onClick(v);
            }
        });
        recyclerView.addFooterView(errorView);
        errorAdded = true;
    }

    private void removeErrorLayout() {
        if (!errorAdded) return;
        recyclerView.removeFooterView(errorView);
        errorAdded = false;
    }
}
