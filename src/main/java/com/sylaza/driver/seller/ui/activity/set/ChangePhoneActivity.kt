/*
 * Shows the change-phone screen, filling seek_phone_tv from LoginUtil.redPointResp and attaching a
 * VerificationV created with this activity and the value 1. That helper lives exactly as long as
 * the activity: it is made in onCreate and destroyed in onDestroy.
 */
package com.sylaza.driver.seller.ui.activity.set

import android.os.Bundle
import android.widget.TextView
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.base.TitleBaseActivity
import com.sylaza.driver.seller.common.panel.PanelInfo
import com.sylaza.driver.seller.mvp.view.VerificationV
import com.sylaza.driver.seller.utils.LoginUtil

class ChangePhoneActivity : TitleBaseActivity() {

    internal var verificationV: VerificationV? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_change_phone)
        // When redPointResp or its seekPhone is null, the TextView is given null and shows no
        // text.
        findViewById<TextView>(R.id.seek_phone_tv).text = LoginUtil.redPointResp?.seekPhone
        verificationV = VerificationV(this, 1)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call covers the case where onCreate never reached the assignment.
        verificationV?.destroy()
    }

    override fun getPanelInfo(): PanelInfo? {
        return PanelInfo.ID_BIND_PHONE
    }
}
