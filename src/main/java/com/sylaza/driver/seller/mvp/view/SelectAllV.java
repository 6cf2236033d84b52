/*
 * Abstract helper for a select-all and delete bar on a list screen. The constructor finds a
 * toggle, a select-all button and a delete button in the activity, and routes their clicks to a
 * SelectAllP built with the given model. Subclasses supply the list through getAllData, and
 * notifyData redraws the adapter.
 */
package com.sylaza.driver.seller.mvp.view;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ToggleButton;

import com.sylaza.driver.seller.base.TitleBaseActivity;
import com.sylaza.driver.seller.mvp.model.SelectAllM;
import com.sylaza.driver.seller.mvp.presenter.SelectAllP;

import java.util.List;

public abstract class SelectAllV {

    SelectAllP presenter;
    private ToggleButton toggleButton;
    private RecyclerView.Adapter adapter;

    public ToggleButton getToggleButton() {
        return toggleButton;
    }

    public SelectAllP getPresenter() {
        return presenter;
    }

    public abstract List getAllData();

    public SelectAllV(TitleBaseActivity activity, RecyclerView.Adapter adapter, int toggleButtonId, int selectAllBtnId, int deleteBtnId, SelectAllM model) {
        // If a required argument is missing, the constructor returns early, leaving presenter and
        // adapter null and no listener set; deleteBtnId is not checked.
        if (activity == null || adapter == null || toggleButtonId == 0 || selectAllBtnId == 0)
            return;
        this.adapter = adapter;
        presenter = new SelectAllP(activity, this, model);
        bindView(activity, toggleButtonId, selectAllBtnId, deleteBtnId);

    }

    public void bindView(Activity activity, int toggleButtonId, int selectAllBtnId, int deleteBtnId) {
        View button = activity.findViewById(toggleButtonId);
        if (button != null) {
            toggleButton = (ToggleButton) button;
        }

        // Each button is looked up on its own, and a missing one simply gets no listener.
        button = activity.findViewById(selectAllBtnId);
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the opposite of the toggle's checked state: unchecked gives
                    // selectAll(data, true), checked gives false.
                    presenter.selectAll(getAllData(), !toggleButton.isChecked());
                }
            });
        }
        button = activity.findViewById(deleteBtnId);
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.delete();
                }
            });
        }
    }

    /**
     * Redraws every row rather than single items.
     */
    public void notifyData() {
        adapter.notifyDataSetChanged();
    }
}
