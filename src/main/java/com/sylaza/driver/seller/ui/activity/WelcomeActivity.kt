/*
 * Launch screen. onCreate picks an ad and either shows it or goes home at once. Showing an ad
 * posts goHome after 3000 ms. Tapping the ad cancels that timer, goes home and then opens the ad's
 * click URL if it has one. goHome switches to the home panel and finishes, and onDestroy removes
 * any pending timer.
 */
package com.sylaza.driver.seller.ui.activity

import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.base.TitleBaseActivity
import com.sylaza.driver.seller.bean.AdBean
import com.sylaza.driver.seller.common.panel.PanelInfo
import com.sylaza.driver.seller.common.panel.PanelManager
import com.sylaza.driver.seller.mvp.model.ADControlModel
import com.sylaza.driver.seller.mvp.view.IWelcomeADView
import com.sylaza.driver.seller.webview.CommonWebViewActivity
import com.sylaza.util.loadImage
import com.sylaza.util.visible

/**
 * The launcher: shows the newest stored welcome ad that is to be shown, for 3 s (a tap opens its
 * page), then goes on to the home panel, which asks for the login when nobody is logged in.
 */
class WelcomeActivity : TitleBaseActivity(), IWelcomeADView {
    /**
     * Created during construction, so it posts to the thread that built the activity.
     */
    private val handler = Handler()
    /**
     * A single Runnable instance, so removeCallbacks cancels exactly the one that was posted.
     */
    private val goHome = Runnable { goHome() }

    override fun getPanelInfo() = PanelInfo.ID_WELCOME

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.welcome_activity)
        hideTitleBar()
        // Entries that are not AdBean and ads not marked for showing are dropped, and the latest
        // date wins. A null or empty list gives null.
        val ad = ADControlModel.getAllAd()?.filterIsInstance<AdBean>()?.filter { it.isNeedShow }?.maxByOrNull { it.date }
        if (ad != null) {
            showAd(ad)
        } else {
            goHome()
        }
    }

    override fun showAd(adBean: AdBean) {
        val image = findViewById<ImageView>(R.id.welcome_ad_iv)
        image.visible()
        // A stored path is preferred; imgurl is used only when path is null or empty.
        loadImage(image, if (adBean.path.isNullOrEmpty()) adBean.imgurl else adBean.path)
        image.setOnClickListener {
            // Cancelled first, so the timer cannot switch panels a second time.
            handler.removeCallbacks(goHome)
            goHome()
            // The page opens only when a click URL exists.
            if (!adBean.clickurl.isNullOrEmpty()) CommonWebViewActivity.startThisActivity(adBean.clickurl, null)
        }
        handler.postDelayed(goHome, 3000)
    }

    private fun goHome() {
        PanelManager.getInstance().switchPanel(PanelInfo.ID_HOME)
        finish()
    }

    override fun onDestroy() {
        // Drops a pending timer so goHome cannot run after the activity is gone.
        handler.removeCallbacks(goHome)
        super.onDestroy()
    }
}
