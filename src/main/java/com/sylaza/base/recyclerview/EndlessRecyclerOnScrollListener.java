/*
 * Scroll listener that asks a subclass for the next page when a list nears its end, and offers
 * hooks for scroll distance, drag start, idle stop and a back-to-top button. Each onScrolled call
 * recounts the items and then updates a loading flag and a page counter. The count comes either
 * from the TRecyclerView's own totals minus headers or from the layout manager. A load request
 * sets loading, which stays set until the item total grows past the total recorded at the last
 * load. reset, setCurrentPage and addPreviousTotal let the owner adjust that state from outside.
 */
package com.sylaza.base.recyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.taobao.uikit.feature.view.TRecyclerView;

public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    public static String TAG = "EndlessRecyclerOnScrollListener";

    private int previousTotal = 0; // The total number of items in the dataset after the last load
    private boolean loading = true; // True if we are still waiting for the last set of data to load.
    private int visibleThreshold = 2; // The minimum amount of items to have below your current scroll position
    // before loading more.
    private final int minPageCount = 2;
    private int lastVisibleItem, visibleItemCount, totalItemCount;
    private int currentPage = 1;
    protected LinearLayoutManager mLinearLayoutManager;
    protected TRecyclerView mRecyclerView;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager, TRecyclerView recyclerView) {
        this.mLinearLayoutManager = linearLayoutManager;
        this.mRecyclerView = recyclerView;
    }

    private boolean showBackToTop;

    public void setShowBackToTop(boolean showBackToTop) {
        this.showBackToTop = showBackToTop;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        handlerLoadMore(recyclerView, dy);
    }

    private void handlerLoadMore(RecyclerView recyclerView, int dy) {
        scrolledDistance += dy;
        scrolled(dy);
        if (recyclerView instanceof TRecyclerView) {
            TRecyclerView tRecyclerView = (TRecyclerView) recyclerView;
            visibleItemCount = tRecyclerView.getListItemsCount();
            totalItemCount = mRecyclerView.getTotalCount() - mRecyclerView.getHeaderViewsCount();
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                // The layout manager attached to the view replaces the one from the constructor,
                // so later position lookups follow it.
                mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            }
        } else {
            visibleItemCount = recyclerView.getChildCount();
            totalItemCount = mLinearLayoutManager.getItemCount();
        }
        // The threshold test below and the back-to-top switch both use it.
        lastVisibleItem = mLinearLayoutManager.findLastVisibleItemPosition();
        if (showBackToTop) {
            // Called on every scroll event, not only when the state changes; it is true once the
            // last visible position reaches 11 or more.
            backToTopStateChange(lastVisibleItem > 10);
        }

        if (loading) {
            // A rise in the total counts as the requested page having arrived. At start
            // previousTotal is 0, so a first total of 20 clears loading and records 20.
            if (totalItemCount > previousTotal) {
                Log.d("LoadMore", "totalItemCount > previousTotal = " + totalItemCount + " > " + previousTotal);
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // With visibleThreshold 2 and minPageCount 2, a total of 20 with last visible position 18
        // gives 20 - 18 = 2, and 20 >= 1 * 2, so page 2 is requested. The second test stops a
        // short list from asking again: on page 2 the total must reach at least 4.
        if (!loading && totalItemCount - lastVisibleItem <= visibleThreshold
                && totalItemCount >= currentPage * minPageCount) {
            currentPage++;
            Log.d("LoadMore", "totalItemCount(" + totalItemCount + ") - lastVisibleItem(" + lastVisibleItem + ") <= "
                    + "(lastVisibleItem() + visibleThreshold(" + visibleThreshold + ")) =  onLoadMore  page = " + currentPage);
            loading = true;
            onLoadMore(currentPage);
        }
    }

    public void addPreviousTotal() {
        // Raising the recorded total by one means a total that grew by only one item does not end
        // the current wait for a load.
        previousTotal++;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the dragging and idle states call hooks; the settling state triggers neither.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            onScrollStart();
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            onScrollStop();
        }
    }

    /**
     * 准备加载更多
     *
     * @param currentPage 当前页数
     */
    public abstract void onLoadMore(int currentPage);

    /**
     * 回顶按钮显示状态改变方法，如果showBackToTop为true才会被调用
     *
     * @param show true显示回顶按钮；false隐藏回顶按钮
     */
    public void backToTopStateChange(boolean show) {

    }

    /**
     * 传递出滚动的距离
     *
     * @param dy 滚动的距离
     */
    public void scrolled(int dy) {

    }

    public void onScrollStart() {

    }

    public void onScrollStop() {

    }

    private int scrolledDistance;

    public void setScrolledDistance(int scrolledDistance) {
        this.scrolledDistance = scrolledDistance;
    }

    // 关于重置
    public void reset() {
        Log.d("LoadMore", "reset");
        // Restores the initial state, so the next non-empty total clears loading and the following
        // request is for page 2 again.
        previousTotal = 0;
        currentPage = 1;
        loading = true;
    }
    public void setCurrentPage(int page){
        currentPage = page;
        // Clears loading without touching previousTotal, so the next scroll can request page + 1
        // at once if the threshold tests pass.
        loading = false;
        Log.d("LoadMore", "setCurrentPage visibleItemCount = " + visibleItemCount + " totalItemCount = " + totalItemCount + " lastVisibleItem = " + lastVisibleItem
                + " page = " + currentPage + " loading = " + loading);
    }
}
