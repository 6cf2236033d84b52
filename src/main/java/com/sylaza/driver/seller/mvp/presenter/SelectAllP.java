/*
 * Works on the list the view supplies. selectAll sets the flag of every IBeanSelect item, syncs
 * the optional toggle and asks the view to refresh. delete collects the flagged items, lets the
 * model choose the API and build the parameters from their JSON, and sends the request. On success
 * it removes those items from the same list object and resets the selection through selectAll.
 */
package com.sylaza.driver.seller.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.sylaza.driver.seller.base.TitleBaseActivity;
import com.sylaza.driver.seller.mvp.model.SelectAllM;
import com.sylaza.driver.seller.mvp.view.SelectAllV;
import com.sylaza.driver.seller.net.VolleyImpl;
import com.sylaza.driver.seller.net.interfaces.IReqHandler;
import com.sylaza.interfaces.IBeanSelect;
import com.sylaza.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Selects or clears every item, and deletes the selected ones: the model turns the selected items
 * (as a JSON array) into the request, and on success they leave the list.
 */
public class SelectAllP {
    private final TitleBaseActivity activity;
    private final SelectAllV view;
    private final SelectAllM model;

    public SelectAllP(TitleBaseActivity activity, SelectAllV view, SelectAllM model) {
        this.activity = activity;
        this.view = view;
        this.model = model;
    }

    /**
     * Items that do not implement IBeanSelect are skipped. A null list still updates the toggle
     * and refreshes the view.
     */
    public void selectAll(List list, boolean select) {
        if (list != null) {
            for (Object item : list) {
                if (item instanceof IBeanSelect) ((IBeanSelect) item).setSelect(select);
            }
        }
        if (view.getToggleButton() != null) view.getToggleButton().setChecked(select);
        view.notifyData();
    }

    public void delete() {
        // This same list object is changed on success, so whatever displays it sees the removal at
        // the next notifyData.
        final List all = view.getAllData();
        final List<Object> selected = new ArrayList<>();
        if (all != null) {
            for (Object item : all) {
                // Only IBeanSelect items whose flag is set are sent.
                if (item instanceof IBeanSelect && ((IBeanSelect) item).getSelect()) selected.add(item);
            }
        }
        if (selected.isEmpty()) {
            // When nothing is selected, no request is made.
            ToastUtil.toastShow("请选择要删除的内容");
            return;
        }
        activity.showLoadingDialog();
        // The model chooses the endpoint and how the JSON array becomes request parameters.
        VolleyImpl.startVolley(model.getApi(), model.getMap(JSON.toJSONString(selected)), new IReqHandler<Object>() {
            @Override
            public void onRequestSuccess(Object data) {
                activity.hideLoadingDialog();
                // removeAll compares with equals, so items equal to a selected one also leave the
                // list.
                all.removeAll(selected);
                // Clears any remaining flags, unchecks the toggle and refreshes the view in one
                // call.
                selectAll(all, false);
            }

            @Override
            public void onRequestError(int code, String errMsg) {
                activity.hideLoadingDialog();
                ToastUtil.toastShow(errMsg);
            }
        });
    }
}
