/*
 * Shows the "mine" home tab: it inflates its layout once, wires the profile, settings, profit,
 * bank card and distribution entries, and fills the avatar and account text from LoginUtil.user.
 * The view is kept in mView and reused across onCreateView calls. The fragment joins the
 * BusProvider bus on first inflation and leaves it in onDestroy. resume() is the one refresh path,
 * reached from onActivityCreated, onResume, the host's onFragmentResume and every LoginStateEvent,
 * so a login change redraws the header without recreating the fragment.
 */
package com.sylaza.driver.seller.ui.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.bean.CommonListBean
import com.sylaza.driver.seller.bean.IHostFragmentResume
import com.sylaza.driver.seller.common.panel.PanelInfo
import com.sylaza.driver.seller.common.panel.PanelManager
import com.sylaza.driver.seller.event.ui.LoginStateEvent
import com.sylaza.driver.seller.net.SylaZaApi
import com.sylaza.driver.seller.net.RequestApiInfo
import com.sylaza.driver.seller.ui.activity.base.PageType
import com.sylaza.driver.seller.ui.activity.base.startCommonList
import com.sylaza.driver.seller.ui.views.util.RoundImageView
import com.sylaza.driver.seller.ui.viewholder.VHType
import com.sylaza.driver.seller.utils.LoginUtil
import com.sylaza.util.BusProvider
import com.sylaza.util.ImageUtils
import com.sylaza.util.subPhone
import com.squareup.otto.Subscribe

/**
 * 主页面 -》 我的
 */
class HomeMineFragment: Fragment(), IHostFragmentResume {
    /**
     * Cached root view, null only until the first onCreateView; resume() uses that null to skip
     * work before inflation.
     */
    var mView :View?=null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating and registering only when mView is null keeps later onCreateView calls on the
        // same view and stops the bus registration from being repeated.
        if(mView==null) {
            mView = inflater.inflate(R.layout.fragment_home_mine, null)
            BusProvider.register(this)
        }

        return mView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The distribution entry builds its CommonListBean field by field, with one
        // VH_DISTRIBUTION view type, the DISTRIBUTION_LIST request and PageType.distribution; it
        // goes no further while LoginUtil.isGotoLogin() is true.
        view!!.findViewById<TextView>(R.id.car_info_layout_12).setOnClickListener{
            if(LoginUtil.isGotoLogin()) return@setOnClickListener
            val info= CommonListBean()
            info.VHTypes= arrayListOf(VHType.VH_DISTRIBUTION)
            info.apiInfo= RequestApiInfo.DISTRIBUTION_LIST
            info.title="分销中心"
            info.pageType= PageType.distribution
            startCommonList(info)
        }
        initUi()
        // Refreshes the header right away, since the click wiring above does not fill in any text
        // or image.
        resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        BusProvider.unregister(this)
    }

    private fun initUi() {
        //个人信息
        view!!.findViewById<LinearLayout>(R.id.user_layout).setOnClickListener{
            if(LoginUtil.isGotoLogin()) return@setOnClickListener
            PanelManager.switchPage(PanelInfo.ID_MY_PROFILE)
        }
        //设置信息
        view!!.findViewById<TextView>(R.id.setting_tv).setOnClickListener{
            PanelManager.switchPage(PanelInfo.ID_SETTING)
        }
        //我的收益
        view!!.findViewById<TextView>(R.id.profit_layout).setOnClickListener{
            if(LoginUtil.isGotoLogin()) return@setOnClickListener
            PanelManager.getInstance().switchPanel(PanelInfo.ID_PROFIT)
        }
        //我的银行卡
        view!!.findViewById<TextView>(R.id.cards_layout).setOnClickListener{
            if(LoginUtil.isGotoLogin()) return@setOnClickListener
            // Bank cards use the constructor form of CommonListBean: the title, a null second
            // argument, CARD_LIST and VH_CARD.
            val info= CommonListBean("我的银行卡",null, RequestApiInfo.CARD_LIST, VHType.VH_CARD)
            startCommonList(info)
        }
    }

    /**
     * Returns early before inflation or while the login check is true. Otherwise, when a user is
     * present, it loads the avatar, shows the account through subPhone() and calls
     * SylaZaApi.getMyInfo(). A null user leaves the header as it was.
     */
    fun resume() {
        if(mView==null) return
        if(LoginUtil.isGotoLogin()) return
        LoginUtil.user?.let {
            ImageUtils.loadHeadIcon(it.icon, mView!!.findViewById<RoundImageView>(R.id.myinfo_user_icon))
            mView!!.findViewById<TextView>(R.id.account_tv).text=it.account.subPhone()
            SylaZaApi.getMyInfo()
        }
    }

    @Subscribe
    fun onEvent(event: LoginStateEvent) {
        resume()
    }

    override fun onFragmentResume() {
        resume()
    }

    override fun onResume() {
        super.onResume()
        resume()
    }
}
