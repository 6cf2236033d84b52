/*
 * View contract for a pager screen with a header. It sets the title, reports the heights of the
 * status bar, header, title bar, lines and tab layout, and moves the top view by a percent. It
 * also computes offsets per position and takes TRecyclerView hooks for refresh, last offset and
 * extra bottom height.
 */
package com.sylaza.driver.seller.mvp.view;

import android.support.v7.widget.LinearLayoutManager;

import com.taobao.uikit.feature.view.TRecyclerView;

public interface IViewPagerV {

    public void setTitle(String title);

    public int getStatusBarHeight();

    boolean moveTopView(float percent);

    float getHeaderHeight();

    float getTitleBarHeight();

    float getStrongLineHeight();

    float getSingleLineHeight();

    float getTabLayoutHeight();

    public float getOffset(float baseOffset, int position);

    void refreshRecyclerView(TRecyclerView recyclerView, LinearLayoutManager layoutManager);

    void setLastOffset(TRecyclerView fistRecyclerView);

    boolean addBottomCustomHeight(LinearLayoutManager layoutManager, TRecyclerView recyclerView);

    float getTabLayoutBottom();
}
