/*
 * The account settings screen, with a row that opens the bind-phone panel and a row that opens the
 * change-password panel in mode 2, both through PanelManager. Each time the screen resumes, it
 * shows the logged-in account number masked.
 */
package com.sylaza.driver.seller.ui.activity.set;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylaza.driver.seller.R;
import com.sylaza.driver.seller.base.TitleBaseActivity;
import com.sylaza.driver.seller.common.panel.PanelInfo;
import com.sylaza.driver.seller.common.panel.PanelManager;
import com.sylaza.driver.seller.utils.LoginUtil;

public class SetingAccountActivity extends TitleBaseActivity {

    RelativeLayout seting_account_change_phone_layout;
    private TextView phone_num;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_account);
        initUi();
    }

    private void initUi(){
        setHeaderTitle(R.string.account_setting);
        findViewById(R.id.seting_account_bind_phone_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putString("title", "绑定手机号");
                // The bind-phone panel gets its title through the "title" extra.
                PanelManager.Companion.getInstance().switchPanel(PanelInfo.ID_BIND_PHONE, b, null);
            }
        });
        phone_num = (TextView) findViewById(R.id.phone_num);
        seting_account_change_phone_layout = (RelativeLayout) findViewById(R.id.seting_account_change_phone_layout);
        seting_account_change_phone_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startForgetPWDActivity();
            }
        });
    }

    /**
     * ChangePwdActivity reports this same panel ID and reads the "type" key, so the 2 set here
     * becomes the mode it passes to VerificationV.
     */
    private void startForgetPWDActivity(){
        Bundle b = new Bundle();
        b.putInt("type", 2);
        b.putString("title", getString(R.string.forget_password));
        PanelManager.Companion.getInstance().switchPanel(PanelInfo.ID_CHANGE_PWD, b);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String phone = LoginUtil.INSTANCE.getUser().getAccount() ;
        // Only accounts longer than six characters are shown, with the first seven characters
        // replaced by seven asterisks. Example: "13812345678" becomes "*******5678", and a
        // seven-character account becomes "*******". Shorter or empty accounts leave the label as
        // it was.
        if (!TextUtils.isEmpty(phone) && phone.length() > 6) {
            phone = "*******" + phone.substring(7);
            phone_num.setText(phone);
        }
    }

    @Override
    public int getPanelID() {
        return 49;
    }
}
