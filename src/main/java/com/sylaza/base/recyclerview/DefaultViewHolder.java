/*
 * A list row holder that inflates R.layout.item_default_view_holder through BaseViewHolder and
 * shows no item data.
 */
package com.sylaza.base.recyclerview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sylaza.R;
import com.sylaza.driver.seller.adapter.BaseViewHolder;

/**
 * 默认的ViewHolder
 */
public class DefaultViewHolder extends BaseViewHolder<Object> {

    public DefaultViewHolder(LayoutInflater inflater, ViewGroup parent, Activity activity) {
        super(R.layout.item_default_view_holder, inflater, parent, activity);
    }

    /**
     * Ignores the item, so the row looks the same for any value, null included.
     */
    @Override
    public void setData(Object item) {

    }
}
