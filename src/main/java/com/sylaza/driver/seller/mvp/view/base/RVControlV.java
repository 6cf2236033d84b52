/*
 * Drives a refreshable, paged list screen for a host activity or fragment that implements
 * IRefreshLoadMoreM. It finds the root, recycler and error views in the inflated layout, wires
 * pull-to-refresh, footers, scroll paging and item clicks, and builds an adapter whose view types
 * come from the host. A refresh sends the host's request through VolleyImpl to RefreshMoreHandler,
 * which trims the old list; load-more sends the date of the last dated item to LoadMoreHandler;
 * both feed loadList, which de-duplicates by CId, then checkLikstCount, which shows or hides the
 * empty footer. A fragment or activity and a root view must be set before init, and onDestroy must
 * follow it so the bus observer is unregistered.
 */
package com.sylaza.driver.seller.mvp.view.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.StringRequest;
import com.sylaza.R;
import com.sylaza.adapter.BaseListAdapter;
import com.sylaza.adapter.BaseVHType;
import com.sylaza.base.CommonResp;
import com.sylaza.base.recyclerview.IRVCountIn;
import com.sylaza.base.recyclerview.LinearSpacesItemDecoration;
import com.sylaza.base.recyclerview.RecyclerViewFooterView;
import com.sylaza.base.recyclerview.ScrollToPositionOnScrollListener;
import com.sylaza.driver.seller.base.BaseRecyclerViewActivity;
import com.sylaza.driver.seller.base.TitleBaseActivity;
import com.sylaza.driver.seller.bean.CommonBaseBean;
import com.sylaza.driver.seller.bean.IStaticViewHolder;
import com.sylaza.driver.seller.event.ui.CommonBaseBeanAddCommonEvent;
import com.sylaza.driver.seller.event.ui.CommonBaseBeanDelEvent;
import com.sylaza.driver.seller.interfaces.ILoadMoreBean;
import com.sylaza.driver.seller.mvp.model.IRefreshLoadMoreM;
import com.sylaza.driver.seller.mvp.presenter.AdVideoPresenter;
import com.sylaza.driver.seller.net.VolleyImpl;
import com.sylaza.driver.seller.net.interfaces.IReqHandler;
import com.sylaza.driver.seller.ui.activity.base.BaseRecyclerViewFragment;
import com.sylaza.interfaces.INet;
import com.sylaza.mvp.view.IRemoveOld;
import com.sylaza.mvp.view.ISwipeV;
import com.sylaza.mvp.view.SwipeV;
import com.sylaza.util.BusProvider;
import com.sylaza.util.ToastUtil;
import com.squareup.otto.Subscribe;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one host seen two ways: as the list model and, through iNet, as the source of request info
 * and parameters.
 */
public class RVControlV {
    private View mRootView;
    private Fragment mFragment;
    private Activity mActivity;
    public ViewGroup rootLinearLayout;
    public TRecyclerView mRecyclerView;
    public BaseListAdapter mAdapter;
    public RecyclerViewFooterView mFooterView;
    /**
     * Optional view with id error_layout_root_view; it is null when the layout lacks it, so each
     * use checks it first.
     */
    private View errorRefreshView;
    /**
     * Set by setFragment or setActivity and used to build the layout managers, so one of them must
     * run before init.
     */
    private Context context;
    private ScrollToPositionOnScrollListener onScrollListener;

    /**
     * Stays null when the host disables pull-to-refresh; setRefreshing then falls back to the
     * loading dialog.
     */
    private SwipeV mISwipeV;
    public IRefreshLoadMoreM mIRefreshLoadMoreM;
    private INet iNet;
    private Observer observer;
    // ids of items added locally, skipped when picking the load-more date
    private List<String> justAddIdList = new ArrayList<>();
    /**
     * One instance serves every load-more request; setCurrentPage overwrites its page before each
     * send.
     */
    private LoadMoreHandler loadMoreHandler = new LoadMoreHandler();

    public RVControlV(BaseRecyclerViewActivity mIRefreshLoadMoreM) {
        this.mIRefreshLoadMoreM = mIRefreshLoadMoreM;
        iNet = mIRefreshLoadMoreM;
    }

    public RVControlV(BaseRecyclerViewFragment mIRefreshLoadMoreM) {
        this.mIRefreshLoadMoreM = mIRefreshLoadMoreM;
        iNet = mIRefreshLoadMoreM;
    }

    /**
     * The fragment's context is read here, so the fragment must already be attached.
     */
    public RVControlV setFragment(Fragment mFragment) {
        this.mFragment = mFragment;
        context = this.mFragment.getContext();
        return this;
    }


    /**
     * Inflated with attachToRoot false, so the caller adds the returned view to its container.
     */
    public View createView(LayoutInflater inflater, ViewGroup container) {
        mRootView = inflater.inflate(mIRefreshLoadMoreM.getLayoutId(), container,false);
        return mRootView;
    }

    public void setRootView(View rootView) {
        this.mRootView = rootView;
    }

    public View getRootView() {
        return mRootView;
    }

    /**
     * initView must run first because the later steps read mRecyclerView and errorRefreshView; the
     * bus is joined only for a nonzero add/delete type, the same test onDestroy uses.
     */
    public void init(final RecyclerView.OnChildAttachStateChangeListener attachListener, View.OnClickListener emptyFooterViewListener) {
        initView();
        initSwipeLayout(mRootView);
        initFooter(emptyFooterViewListener);
        initRecyclerView();

        if (mIRefreshLoadMoreM.getAddDelType() != 0) {
            BusProvider.register(getObserver());
        }


        if (mRecyclerView != null) {

            mRecyclerView.addOnChildAttachStateChangeListener(attachListener);
        }
    }

    /**
     * getObserver returns the same lazily built instance, so this unregisters exactly the object
     * init registered.
     */
    public void onDestroy() {
        if (mIRefreshLoadMoreM.getAddDelType() != 0) {
            BusProvider.unregister(getObserver());
        }
    }

    //外部设置刷新
    public void setRefreshing(boolean refreshing) {
        setRefreshing(refreshing, null);
    }

    //外部设置刷新
    public void setRefreshing(boolean refreshing, Boolean byUser) {

        if (mISwipeV == null || mISwipeV.getSwipeObject() == null) {
            if (refreshing) {
                TitleBaseActivity.showLoadingDialog(getActivity());
                refresh(byUser);
            } else {
                TitleBaseActivity.hideLoadingDialog(getActivity());
            }
        } else {
            Log.d("onRefreshRequestError", "setRefreshing(" + refreshing + ")");
            mISwipeV.setRefreshing(refreshing, byUser);
        }

    }

    private void initView() {
        rootLinearLayout = (ViewGroup) mRootView.findViewById(R.id.root_view);
        mRecyclerView = (TRecyclerView) mRootView.findViewById(com.sylaza.driver.seller.R.id.recycler_view);

        errorRefreshView = mRootView.findViewById(com.sylaza.driver.seller.R.id.error_layout_root_view);

        if (errorRefreshView != null) {
            // Tapping the error view hides it and restarts a refresh through setRefreshing.
            errorRefreshView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    errorRefreshView.setVisibility(View.GONE);
                    setRefreshing(true);

                }
            });
        }
    }

    /**
     * When pull-to-refresh is off, the frame with id list_material_style_ptr_frame is disabled if
     * present and mISwipeV stays null.
     */
    private void initSwipeLayout(View layout) {
        if (mIRefreshLoadMoreM.enablePullToRefresh()) {
            mISwipeV = new SwipeV(layout);
        } else {
            if (layout.findViewById(com.sylaza.driver.seller.R.id.list_material_style_ptr_frame) != null) {
                layout.findViewById(com.sylaza.driver.seller.R.id.list_material_style_ptr_frame).setEnabled(false);
            }
        }

        // SwipeV may find no swipe object in the layout, so the listener is wired only when one
        // exists.
        if (mISwipeV != null && mISwipeV.getSwipeObject() != null) {
            mISwipeV.setEnable(mIRefreshLoadMoreM.enablePullToRefresh(), mRecyclerView, new ISwipeV.SwipeRefreshListener() {
                @Override
                public void onRefreshBegin(Boolean byUser) {
                    refresh(byUser);
                }
            });
        }
    }

    private void refresh(Boolean byUser) {
        if (mIRefreshLoadMoreM != null) {
            mIRefreshLoadMoreM.onRefresh(byUser);
        }
    }

    /**
     * The footer helper wraps the recycler view, takes its empty-footer layout from the host and
     * its click handler from init's caller.
     */
    private void initFooter(View.OnClickListener emptyFooterViewListener) {

        if (mIRefreshLoadMoreM == null) return;

        mFooterView = new RecyclerViewFooterView(mRecyclerView);

        mFooterView.initEmptyFooterView(mIRefreshLoadMoreM.getFooterLayoutId());

        mFooterView.setEmptyFooterViewOnClickListener(emptyFooterViewListener);
    }

    /**
     * If the host disables the empty footer, calling this removes it instead, so the footer always
     * matches the host's setting.
     */
    public void addEmptyFooterView() {
        if (mFooterView == null) return;
        if (mIRefreshLoadMoreM.enableEmptyFooter()) {
            mFooterView.addEmptyFooterView();
        } else {
            mFooterView.removeEmptyFooterView();
        }
    }

    public void removeEmptyFooterView() {
        if (mFooterView != null) {
            mFooterView.removeEmptyFooterView();
        }
    }

    /**
     * The bottom footer shows a text line below the list: a loading text during load-more and a
     * failure text from onRefreshRequestError.
     */
    private void addBottomFooterView(String msg) {
        if (mFooterView != null) mFooterView.addBottomFooterView(msg);
    }

    private void removeBottomFooterView() {
        if (mFooterView != null) mFooterView.removeBottomFooterView();

    }

    private void initRecyclerView() {

        // This manager is handed to the scroll listener; the one set further down replaces it on
        // the view once the adapter exists.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        onScrollListener = new ScrollToPositionOnScrollListener(layoutManager, mRecyclerView) {
            @Override
            public void onLoadMore(int currentPage) {
                startLoadMore(currentPage);
            }

            // Does nothing when load-more is off or the list is empty; a null map means no item
            // carries a date, so the footer is re-evaluated instead of requesting.
            private void startLoadMore(int currentPage) {
                if (mIRefreshLoadMoreM.enableLoadMore() == false) return;
                if (RVControlV.this.getAdapter() == null || RVControlV.this.getAdapter().getItemCount() < 1) return;
                Map map = getLoadMoreMap(currentPage);
                if (map != null) {
                    Log.d("loadMore", "next page , currentPage = " + currentPage);
                    addBottomFooterView("加载中...");
                    onScrollListener.addPreviousTotal();
                    // setCurrentPage returns the shared handler itself, so the page is recorded
                    // before the request is sent.
                    VolleyImpl.startVolley(iNet.getRequestApiInfo(), map, loadMoreHandler.setCurrentPage(currentPage));
                } else {
                    checkLikstCount();
                }
            }

            @Override
            public void scrolled(int dy) {
                mIRefreshLoadMoreM.scrolled(dy);
            }

            @Override
            public void onScrollStart() {
                super.onScrollStart();
            }

            @Override
            public void onScrollStop() {
                // Each scroll stop tells AdVideoPresenter, passing the host's activity.
                super.onScrollStop();
                AdVideoPresenter.getInstance().onScrollStateChange(RVControlV.this.getActivity());
            }
        };
        mRecyclerView.setOnScrollListener(onScrollListener);
        mRecyclerView.setOnItemClickListener(new TRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClick(TRecyclerView recyclerView, View childView, int position, long id) {
                mIRefreshLoadMoreM.onItemClick(recyclerView, childView, position, id);
            }
        });

        newAdapter();

        if (mAdapter != null) {
            // A null layout manager or decoration from the host falls back to a vertical
            // LinearLayoutManager and LinearSpacesItemDecoration(0).
            RecyclerView.LayoutManager lm = mIRefreshLoadMoreM.getLayoutManager();
            if (lm == null) lm = new LinearLayoutManager(context);
            RecyclerView.ItemDecoration itemDecoration = mIRefreshLoadMoreM.getItemDecoration();
            if (itemDecoration == null) itemDecoration = new LinearSpacesItemDecoration(0);
            mRecyclerView.setLayoutManager(lm);
            mRecyclerView.addItemDecoration(itemDecoration);
            mRecyclerView.setAdapter(mAdapter);
        }

    }

    private void newAdapter() {
        // The anonymous adapter asks the host for its view types each time it needs them.
        mAdapter = new BaseListAdapter(getActivity()) {

            @Override
            protected ArrayList<BaseVHType> getEnabledVHTypes() {

                return mIRefreshLoadMoreM.getEnabledVHTypes();
            }
        };
    }

    /**
     * Resets the scroll listener's paging state after a refresh so the next load-more counts pages
     * from the new list.
     */
    private void reset() {
        if (onScrollListener != null) onScrollListener.reset();
    }


    /**
     * Only items implementing IRVCountIn with enableAddShowFooter true count; for example three
     * static headers that are not IRVCountIn give size 0, so the empty footer is shown even though
     * the adapter holds three items.
     */
    public void checkLikstCount() {
        if (getAdapter() != null && getAdapter().getItemCount() >= 1) {
            List list = getAdapter().getDataList();
            int size = 0;
            for (Object o : list) {
                if (o instanceof IRVCountIn && ((IRVCountIn) o).enableAddShowFooter()) {
                    size++;
                }
            }
            if (size > 0) {
                removeEmptyFooterView();
            } else {
                addEmptyFooterView();
            }
        } else {
            addEmptyFooterView();
        }
    }

    public ScrollToPositionOnScrollListener getOnScrollListener() {
        return onScrollListener;
    }

    public BaseListAdapter getAdapter() {
        return mAdapter;
    }

    public TRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
        context = this.mActivity;
    }

    /**
     * A set fragment wins over the activity; the fragment may return null once detached, which is
     * what each response handler tests before touching the UI.
     */
    public Activity getActivity() {
        if (mFragment != null) {
            return mFragment.getActivity();
        }
        return mActivity;
    }

    /**
     * A full refresh sends the host's parameter map as is, with a new handler per call carrying
     * byUser.
     */
    public StringRequest startRequest(Boolean byUser) {
        return VolleyImpl.startVolley(iNet.getRequestApiInfo(), iNet.getParameterMap(), new RefreshMoreHandler(byUser));
    }


    public class RefreshMoreHandler implements IReqHandler<CommonResp> {
        Boolean byUser;

        public RefreshMoreHandler(Boolean byUser) {
            this.byUser = byUser;
        }

        @Override
        public void onRequestSuccess(CommonResp resp) {
            if (getActivity() == null) return;
            setRefreshing(false);
            if (getAdapter() != null) {
                List list = getAdapter().getDataList();
                // If the first item is static, only static items survive a refresh and the rest
                // are removed in place. The i-- keeps the index on the element that slid into the
                // removed slot. Otherwise the whole list is cleared. Either way the locally added
                // items are gone with the old list, so their ids are dropped too.
                if ((list != null && list.size() > 0 && list.get(0) instanceof IStaticViewHolder && ((IStaticViewHolder) getAdapter().getItem(0)).enableStatic())) {
                    for (int i = 0; ((i < list.size())); i++) {
                        if (!(list.get(i) instanceof IStaticViewHolder) || !((IStaticViewHolder) list.get(i)).enableStatic()) {
                            list.remove(i);
                            i--;
                        }

                    }
                } else {
                    getAdapter().clearDataList();
                    getAdapter().notifyDataSetChanged();
                }
                justAddIdList.clear();

            }

            // Runs after trimming, so new items are merged only against the surviving static ones;
            // reset and footer removal follow.
            loadData(resp, byUser);
            reset();
            removeBottomFooterView();
        }

        /**
         * Shows the empty footer, stops the spinner, shows the error display, tells the host,
         * toasts the message and hides the loading dialog.
         */
        @Override
        public void onRequestError(int status, String msg) {
            if (getActivity() == null) return;
            addEmptyFooterView();
            setRefreshing(false);
            onRefreshRequestError();
            mIRefreshLoadMoreM.onRefreshRequestError();
            ToastUtil.toastShow(msg);
            TitleBaseActivity.hideLoadingDialog(getActivity());
            Log.d("onRefreshRequestError", "RefreshMoreHandler");
        }
    }

    private class LoadMoreHandler implements IReqHandler<CommonResp> {
        int currentPage;

        LoadMoreHandler setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
            return this;
        }

        @Override
        public void onRequestSuccess(CommonResp resp) {
            // Passes null for byUser and keeps the current list, so the page is merged onto the
            // existing items.
            if (getActivity() == null) return;
            loadData(resp, null);
            removeBottomFooterView();
        }

        @Override
        public void onRequestError(int status, String msg) {
            if (getActivity() == null) return;
            // Rolls the page back so the next scroll asks for the same page again; for example a
            // failed page 3 sets the listener to 2.
            currentPage--;
            getOnScrollListener().setCurrentPage(currentPage);
            // Every status removes the loading footer; status 2 shows no error view or toast, any
            // other status then shows the error display.
            removeBottomFooterView();
            if (status != 2) {
                onRefreshRequestError();
                mIRefreshLoadMoreM.onRefreshRequestError();
                ToastUtil.toastShow(msg);
                Log.d("onRefreshRequestError", "LoadMoreHandler");
            }
        }
    }

    /**
     * Tries three displays in order: a host error layout when its id is positive, added through
     * the footer with a retry click; else the error refresh view if the host enables it and it
     * exists; else a failure line in the bottom footer.
     */
    private void onRefreshRequestError() {
        Log.d("onRefreshRequestError", "加载失败");
        if (mIRefreshLoadMoreM.getErrorLayoutId() > 0) {
            mFooterView.addErrorLayout(mIRefreshLoadMoreM.getErrorLayoutId(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRefreshing(true);
                }
            });
        } else if (mIRefreshLoadMoreM.enableErrorRefreshLayout() && errorRefreshView != null) {
            errorRefreshView.setVisibility(View.VISIBLE);
        } else {
            addBottomFooterView("加载失败");
        }
    }

    /**
     * Hides the loading dialog, merges the response, then recomputes the empty footer from the new
     * list.
     */
    private void loadData(CommonResp resp, Boolean byUser) {
        TitleBaseActivity.hideLoadingDialog(getActivity());
        loadList(resp, byUser);
        checkLikstCount();
    }

    /**
     * De-duplication runs only when the first new element is a CommonBaseBean; each new bean is
     * matched against the first current bean with the same non-empty CId. An IRemoveOld match
     * whose removeNew is true drops the new bean, with i-- keeping the index on the next one; any
     * other match drops the old bean. Example: current [A, B] and new [B', C] with B plain leave
     * current [A] and append B' and C.
     */
    private void loadList(CommonResp resp, Boolean byUser) {
        if (resp == null || getAdapter() == null) return;
        List list = mIRefreshLoadMoreM.getCommonList(resp, byUser);
        if (list != null && list.size() > 0 && list.get(0) instanceof CommonBaseBean) {
            List<Object> currentList = getAdapter().getDataList();
            for (int i = 0; i < list.size(); i++) {
                Object o = list.get(i);
                if (o instanceof CommonBaseBean) {
                    CommonBaseBean newBean = (CommonBaseBean) o;
                    String newCId = newBean.getCId();
                    for (int j = 0; j < currentList.size(); j++) {
                        if (currentList.get(j) instanceof CommonBaseBean) {
                            CommonBaseBean oldBean = (CommonBaseBean) currentList.get(j);
                            String oldCId = oldBean.getCId();
                            if (!TextUtils.isEmpty(oldCId) && oldCId.equals(newCId)) {
                                if (oldBean instanceof IRemoveOld) {
                                    boolean removeNew = ((IRemoveOld) oldBean).removeNew();
                                    if (removeNew) {
                                        list.remove(newBean);
                                        i--;
                                    } else {
                                        currentList.remove(oldBean);
                                    }
                                } else {
                                    currentList.remove(oldBean);
                                }
                                // The server now returned a locally added item, so its id no
                                // longer needs to be skipped by paging.
                                if (justAddIdList != null && justAddIdList.size() > 0 && justAddIdList.contains(newCId)) {
                                    justAddIdList.remove(newCId);
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
        // With locally added ids, new items are inserted at item count minus their count, for
        // example index 8 with 10 items and 2 added ids; otherwise the position passed is null.
        if (justAddIdList != null && justAddIdList.size() > 0 && getAdapter().getItemCount() - justAddIdList.size() >= 0) {
            getAdapter().addDataList(list, getAdapter().getItemCount() - justAddIdList.size());
        } else {
            getAdapter().addDataList(list, null);
        }
        getAdapter().notifyDataSetChanged();
        // The host is told only after the adapter has been notified.
        mIRefreshLoadMoreM.LoadDataComplete();
    }

    /**
     * Returns null when no item has a date, which startLoadMore treats as nothing more to load;
     * otherwise it adds date, loadType "1" and pageNum, then lets the host alter or replace the
     * map.
     */
    public Map<String, String> getLoadMoreMap(int currentPage) {
        String date = getDate();
        if (date == null) return null;
        Map map = iNet.getParameterMap();
        if (map == null) map = new HashMap();
        map.put("date", date);
        map.put("loadType", "1");
        map.put("pageNum", String.valueOf(currentPage));
        map = iNet.getLoadMoreMap(map, currentPage);
        return map;
    }

    /**
     * Walks from the last item backwards, skipping beans whose CId was added locally, and stops at
     * the first non-empty getCDate. Example: [X dated d1, Y added locally] skips Y and returns d1;
     * an empty list returns null.
     */
    private String getDate() {
        String date = null;
        int itemCount = getAdapter().getItemCount();
        for (int i = itemCount - 1; i < itemCount && i >= 0; i--) {
            Object o = getAdapter().getItem(i);
            if (o instanceof CommonBaseBean) {
                CommonBaseBean item = (CommonBaseBean) getAdapter().getItem(i);
                if (justAddIdList != null) {
                    if (justAddIdList.contains(item.getCId())) continue;//继续循环
                }
            }
            if (o instanceof ILoadMoreBean) {
                date = ((ILoadMoreBean) o).getCDate();
            }
            if (!TextUtils.isEmpty(date)) break;
        }
        return date;
    }

    /**
     * Ignores an id already recorded, so each id appears at most once.
     */
    public void addJustAddedId(String id) {
        if (justAddIdList != null && !justAddIdList.contains(id)) {
            justAddIdList.add(id);
        }
    }

    /**
     * Built lazily and kept, so register and unregister see the same object.
     */
    public Observer getObserver() {
        if (observer == null) observer = new Observer();
        return observer;
    }

    /**
     * Otto subscriber; each handler acts only when the event type equals the host's nonzero
     * add/delete type.
     */
    class Observer {
        @Subscribe
        public void deleteItem(CommonBaseBeanDelEvent event) {
            if (event == null) return;
            if (mIRefreshLoadMoreM.getAddDelType() != 0 && event.getType() == mIRefreshLoadMoreM.getAddDelType()) {
                List<Object> allDataList = getAdapter().getDataList();
                for (Object object : allDataList) {
                    if (!(object instanceof CommonBaseBean)) continue;
                    CommonBaseBean delBaseData = (CommonBaseBean) object;
                    if (!TextUtils.isEmpty(delBaseData.getCId()) && delBaseData.getCId().equals(event.getId())) {
                        allDataList.remove(delBaseData);
                        getAdapter().notifyDataSetChanged();
                        checkLikstCount();
                        return;
                    }
                }
            }
        }

        @Subscribe
        public void AddItem(CommonBaseBeanAddCommonEvent event) {
            if (event == null) return;
            if (mIRefreshLoadMoreM.getAddDelType() != 0 && event.getType() == mIRefreshLoadMoreM.getAddDelType()) {
                CommonBaseBean newItem = event.getCommonBaseBean();
                if (getAdapter().getDataList().contains(newItem)) return;
                if (!TextUtils.isEmpty(newItem.getCId())) addJustAddedId(newItem.getCId());
                getAdapter().addData(newItem, null);
                getAdapter().notifyDataSetChanged();
                checkLikstCount();
            }
        }
    }
}
