package com.sylaza.base.recyclerview;

import android.support.v7.widget.LinearLayoutManager;

import com.taobao.uikit.feature.view.TRecyclerView;

/**
 * The load-more scroll listener of the list screens; the paging itself is
 * EndlessRecyclerOnScrollListener's.
 */
public abstract class ScrollToPositionOnScrollListener extends EndlessRecyclerOnScrollListener {

    public ScrollToPositionOnScrollListener(LinearLayoutManager linearLayoutManager, TRecyclerView recyclerView) {
        super(linearLayoutManager, recyclerView);
    }
}
