/*
 * Shows the add-phone layout and hands the screen to a VerificationV, built with this activity and
 * the value 4, which is released when the activity is destroyed.
 */
package com.sylaza.driver.seller.ui.activity.user;

import android.os.Bundle;

import com.sylaza.driver.seller.R;
import com.sylaza.driver.seller.base.TitleBaseActivity;
import com.sylaza.driver.seller.mvp.view.VerificationV;

public class AddPhoneActivity extends TitleBaseActivity {

    VerificationV verificationV;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_phone);
        verificationV = new VerificationV(this, 4);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped when onCreate never got as far as creating the view.
        if (verificationV != null) {
            verificationV.destroy();
        }
    }

    @Override
    public int getPanelID() {
        return 45;
    }
}
