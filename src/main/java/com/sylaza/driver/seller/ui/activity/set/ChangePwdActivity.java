/*
 * A screen for changing the password that hands all of its form work to a VerificationV, set up
 * with a mode number taken from the launching intent.
 */
package com.sylaza.driver.seller.ui.activity.set;

import android.os.Bundle;

import com.sylaza.driver.seller.R;
import com.sylaza.driver.seller.base.TitleBaseActivity;
import com.sylaza.driver.seller.common.panel.PanelInfo;
import com.sylaza.driver.seller.mvp.view.VerificationV;

public class ChangePwdActivity extends TitleBaseActivity  {

    VerificationV verificationV;
    int type;
    @Override
    protected void initIntent() {
        super.initIntent();
        // With no extras, type keeps its default of 0, and VerificationV receives that value.
        if(getIntent().getExtras()!=null){
            type = getIntent().getExtras().getInt("type");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pwd);
        // The view reads type here, so the value must already be set from the intent when onCreate
        // runs.
        verificationV = new VerificationV(this, type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before onCreate has created the view.
        if(verificationV != null){
            verificationV.destroy();
        }
    }

    @Override
    public int getPanelID() {
        return PanelInfo.ID_CHANGE_PWD.ordinal();
    }
}
