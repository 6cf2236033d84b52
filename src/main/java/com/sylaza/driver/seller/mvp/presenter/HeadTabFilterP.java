/*
 * Keeps the list activity and handles a delete tab click; a null Delete is ignored and every other
 * value takes the empty default branch.
 */
package com.sylaza.driver.seller.mvp.presenter;

import com.sylaza.driver.seller.ui.activity.base.CommonListActivity;

public class HeadTabFilterP {
    CommonListActivity activity;
    public HeadTabFilterP(CommonListActivity activity){
        this.activity=activity;
    }

    public void clickDeleteTV(Delete delete) {
        if(delete==null)
            return;
        switch (delete) {
            default:
                break;
        }
    }
}
