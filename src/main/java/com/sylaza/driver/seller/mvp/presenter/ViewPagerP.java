/*
 * Drives a collapsible header above a set of paged recycler lists. Scroll events are turned into a
 * header offset that is handed to the IViewPagerV view. Per-page maps remember each page's last
 * header state and its last first-visible position, so a page can be re-synced when the user
 * switches back to it. onScroll does nothing until onDataLoadComplete has set dataLoadComplete and
 * computed offsetLimit. A page joins loadedIndex on its first load; after that, its scrolls go
 * through moveView.
 */
package com.sylaza.driver.seller.mvp.presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.sylaza.driver.seller.mvp.view.IViewPagerV;
import com.sylaza.util.ScreenUtil;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewPagerP {

    private IViewPagerV pageView;
    private final String TAG = "ViewPagerMVP";
    private boolean headVisible = true;  // 头部当前是否是展开的状态
    private boolean dataLoadComplete = false;
    Activity activity;
    /**
     * Page indexes that have passed firstTimeLoad. onScroll and onPageChange check this list to
     * choose the first-load path or the normal move path.
     */
    private List<Integer> loadedIndex = new ArrayList();

    /**
     * Per page, whether the last offset was below offsetLimit. It is written only when moveTopView
     * returns true.
     */
    private Map<Integer, Boolean> pageHeadVisible = new HashMap<>();
    /**
     * Per page, the last first-visible adapter position. A stored value above 0 lets a later
     * upward scroll near the top pin the header to the tab bar.
     */
    private Map<Integer, Integer> lastVisibleItem = new HashMap<>();
    /**
     * Stays 0 until setLimit runs. While it is 0, every offset comparison in moveView uses 0 as
     * the threshold.
     */
    private float offsetLimit;

    public ViewPagerP(Activity activity,IViewPagerV pageView) {
        this.activity=activity;
        this.pageView = pageView;

    }

    public void onScroll(TRecyclerView recycleView, int currentIndex, int dy) {
        if (!dataLoadComplete) {
            return;
        }
        Log.d(TAG, "onScroll: index = " + currentIndex + " dy = " + dy);

        LinearLayoutManager layoutManager = (LinearLayoutManager) recycleView.getLayoutManager();
        // A dy of 0 on a page not yet in loadedIndex is treated as the initial layout pass and
        // goes to firstTimeLoad. Any real scroll, or any scroll on an already loaded page, moves
        // the header.
        if (loadedIndex.contains(currentIndex) || dy != 0) {
            pageView.addBottomCustomHeight(layoutManager, recycleView);
            moveView(layoutManager, currentIndex, dy);
        } else {
            firstTimeLoad(layoutManager, recycleView, currentIndex);
        }

    }

    public void onDataLoadComplete(TRecyclerView recyclerView, int index) {
        Log.d(TAG, "onDataLoadComplete: index = " + index);
        dataLoadComplete = true;
        setLimit();
        // The usable height is the screen height minus the status bar, minus one divider height.
        // The divider comes from getStrongLineHeight when item decoration is on, otherwise from
        // getSingleLineHeight.
        float screenMaxY = ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight(activity) - (recyclerView.isEnableItemDecoration() ?
                pageView.getStrongLineHeight() : pageView.getSingleLineHeight());
        Log.d(TAG, "onDataLoadComplete: " + " v.getHeaderHeight() = " + pageView.getHeaderHeight() + " screenMaxY = " + screenMaxY);
        // 判断recycleView中的数据是否将头盖住了
        if (screenMaxY < pageView.getHeaderHeight()) {
            firstTimeLoad((LinearLayoutManager) recyclerView.getLayoutManager(), recyclerView
                    , index);
        }
    }

    public void onPageChange(int oldIndex, int newIndex, TRecyclerView recyclerView) {

        if (recyclerView == null) return;
        Log.d(TAG, "onPageChange: oldIndex = " + oldIndex + " newIndex = " + newIndex);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (loadedIndex.contains(newIndex)) {
            pageView.addBottomCustomHeight(layoutManager, recyclerView);
        }
        refreshRecyclerView(newIndex, recyclerView, layoutManager);

    }


    private void refreshRecyclerView(int index, TRecyclerView recyclerView, LinearLayoutManager layoutManager) {

        pageView.setLastOffset(recyclerView);
        int position = layoutManager.findFirstVisibleItemPosition();


        // 判断1 当前recycleView是第一次进入界面或滚动条在头部时 判断2 记录的上一次展开收起的状态或之前保存的状态
        if (position == 0 && (pageHeadVisible.get(index) == null || !pageHeadVisible.get(index) ||
                pageView.getTabLayoutBottom() < layoutManager.findViewByPosition(position).getBottom())

                && loadedIndex.contains(index)) {
            // Runs only when the list's first item is at the top, the page is already loaded, and
            // the header was not recorded as visible or the tab bar sits above that item's bottom.
            pageView.refreshRecyclerView(recyclerView, layoutManager);
        }


    }

    private void moveView(LinearLayoutManager layoutManager, int index, int dy) {

        int position = layoutManager.findFirstVisibleItemPosition();
        // This is the view for adapter position 0, not for the first visible position. It is read
        // only when position is 0, where that item is laid out.
        View firstVisibleItem = layoutManager.findViewByPosition(0);

        float offset = 0.0f;
        if (position == 0 && Math.abs(firstVisibleItem.getBottom()) > offsetLimit) { //第一个可见item的顶部就是recyclerView的顶部

            // For an upward scroll near the top, after an earlier visit deeper in the list with
            // the first item's bottom above the tab bar, the offset is the tab-bar-to-header
            // distance. For example, a tab bottom of 300 and a header height of 500 give 200.
            if (dy < 0 && lastVisibleItem.get(index) != null && lastVisibleItem.get(index) > 0 && firstVisibleItem.getBottom()
                    < pageView.getTabLayoutBottom()) {
                Log.d(TAG, "moveView: 向上滚动");
                offset = Math.abs(pageView.getTabLayoutBottom() - pageView
                        .getHeaderHeight());   // abs(displayedY)
            } else {
                // The offset is how far the first item has scrolled above the list top. For
                // example, a top of -120 gives an offset of 120.
                offset = -firstVisibleItem.getTop();
                lastVisibleItem.put(index, position);
            }

        } else if (pageView.getTabLayoutBottom() - dy > offsetLimit) { //中间某个视图可见

            // For a downward scroll the offset includes dy. For example, a tab bottom of 300, a
            // header of 500 and dy 20 give |300-500-20| = 220.
            if (dy > 0) {
                // 当滚动条向下滚动时
                offset = Math.abs(pageView.getTabLayoutBottom() - pageView
                        .getHeaderHeight() - dy);   // abs(displayedY)
            } else {
                // 向上滚动
                offset = Math.abs(pageView.getTabLayoutBottom() - pageView
                        .getHeaderHeight());   // abs(displayedY)

            }

        } else {

            // Deep in the list the header is fully collapsed, leaving only the title and tab
            // heights on screen.
            offset = pageView.getHeaderHeight() - offsetLimit;
        }

        // With a limit of 150, an offset of 120 counts as visible and 160 counts as hidden.
        headVisible = offset < offsetLimit;
        if (pageView.moveTopView(offset)) {
            pageHeadVisible.put(index, offset < offsetLimit);
        }
        if (position != 0) {
            lastVisibleItem.put(index, position);
        }

    }

    private void setLimit() {
        // 偏移上限为标题栏与标签栏的高度之和，只计算一次
        if (offsetLimit <= 0) {
            offsetLimit = pageView.getTitleBarHeight() + pageView.getTabLayoutHeight();
            Log.d(TAG, "setLimit: offsetLimit = " + offsetLimit);
        }

    }


    /**
     * Refreshes the list layout through the view and marks the page as loaded. Repeated calls do
     * not duplicate the index.
     */
    private void firstTimeLoad(LinearLayoutManager layoutManager, TRecyclerView recyclerView, int index) {

        if (!dataLoadComplete) return;
        Log.d(TAG, "firstTimeLoad: index = " + index);
        pageView.refreshRecyclerView(recyclerView,
                layoutManager);

        if (!loadedIndex.contains(index)) {  // 记录已加载过的页面
            loadedIndex.add(index);
        }
    }
}
