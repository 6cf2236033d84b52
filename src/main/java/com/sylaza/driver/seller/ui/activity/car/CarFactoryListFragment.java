/*
 * A fragment on the shared recycler-view base that names its layout resource and answers the base
 * class's request for enabled view-holder types.
 */
package com.sylaza.driver.seller.ui.activity.car;

import com.sylaza.driver.seller.R;
import com.sylaza.driver.seller.ui.activity.base.BaseRecyclerViewFragment;
import com.sylaza.driver.seller.ui.viewholder.VHType;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class CarFactoryListFragment extends BaseRecyclerViewFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_car_factory_list;
    }

    @NotNull
    @Override
    public ArrayList<VHType> getEnabledVHTypes() {
        return null;
    }


}
