/*
 * Shows a three-column grid of ImageInfoBean items in the RecyclerView with id
 * sylaza_base_net_recycler_view. The constructor creates a NetRVP for the given id. init(View) or
 * init(Activity) finds the RecyclerView and installs a vlayout DelegateAdapter holding one grid
 * SubAdapter, then asks the presenter for data, which comes back through setList. init must run
 * before setList, because setList uses the SubAdapter that init creates.
 */
package com.sylaza.driver.seller.mvp.view;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.sylaza.bean.ImageInfoBean;
import com.sylaza.driver.seller.R;
import com.sylaza.driver.seller.adapter.SubAdapter;
import com.sylaza.driver.seller.mvp.presenter.NetRVP;
import com.sylaza.driver.seller.ui.viewholder.VHType;
import com.sylaza.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class NetRVV implements INetRVV<ImageInfoBean> {
    public DelegateAdapter adapter;
    /**
     * Last non-empty list given to setList; null until then.
     */
    List<ImageInfoBean> list;
    RecyclerView recyclerView;
    String id;
    private Activity context;
    private SubAdapter subAdapter;

    public SubAdapter getSubAdapter() {
        return subAdapter;
    }

    public DelegateAdapter getAdapter() {
        return adapter;
    }

    private NetRVP netRVP;

    public NetRVV(Activity context, String id) {
        this.context = context;
        this.id = id;
        // The presenter is built before any view exists, so it must not touch the RecyclerView
        // until init runs.
        netRVP = new NetRVP(context, this,id);
    }

    public NetRVV init(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.sylaza_base_net_recycler_view);

        init();

        return this;
    }

    public NetRVV init(Activity activity) {
        recyclerView = (RecyclerView) activity.findViewById(R.id.sylaza_base_net_recycler_view);

        init();

        return this;
    }

    private void init() {
        // The adapter is installed before data is requested, so a list delivered straight away has
        // a SubAdapter to go into.
        setView();
        setData();
    }

    public void setData() {
        netRVP.setData();
    }

    private void setView() {

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(context);
        adapter = new DelegateAdapter(virtualLayoutManager, true);

        adapter.addAdapter(initAdapter(context));
        recyclerView.setLayoutManager(virtualLayoutManager);

        recyclerView.setAdapter(adapter);

    }

    public SubAdapter initAdapter(Activity context) {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
        // 10dp is converted to pixels and used for both horizontal and vertical spacing.
        gridLayoutHelper.setGap(ScreenUtil.dp2px(10));
        gridLayoutHelper.setVGap(ScreenUtil.dp2px(10));
        // With auto-expand off, items in a short last row keep one column's width; for example, 7
        // items give rows of 3, 3 and 1.
        gridLayoutHelper.setAutoExpand(false);
        subAdapter = new SubAdapter(context, gridLayoutHelper, new VHType[]{VHType.VH_ALBUM_SELECT});

        return subAdapter;
    }

    public List<ImageInfoBean> getList() {
        return list;
    }

    @Override
    public void setList(ArrayList<ImageInfoBean> paths) {
        // Null or empty input is ignored, so the grid keeps what it already showed.
        if (paths == null || paths.size() < 1) {
            return;
        }
        this.list = paths;
        subAdapter.setData(paths);
        subAdapter.notifyDataSetChanged();
    }
}
