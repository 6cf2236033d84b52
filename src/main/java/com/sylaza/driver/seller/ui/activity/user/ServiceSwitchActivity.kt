/*
 * Lists a store's services, each with an on/off toggle that is saved to the server as soon as it
 * changes. A row click opens that service's detail panel. The store id comes from the intent, and
 * without it nothing is requested, so the list stays hidden. Each row keeps its own flag. The flag
 * lets a failed save flip the toggle back without sending a second request.
 */
package com.sylaza.driver.seller.ui.activity.user

import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.base.TitleBaseActivity
import com.sylaza.driver.seller.bean.ServicesResp
import com.sylaza.driver.seller.common.panel.PanelInfo
import com.sylaza.driver.seller.common.panel.PanelManager
import com.sylaza.driver.seller.net.CommonRequest
import com.sylaza.driver.seller.net.RequestApiInfo
import com.sylaza.driver.seller.utils.getID
import com.sylaza.driver.seller.utils.putID
import com.sylaza.base.CommonResp
import com.sylaza.util.createView
import com.sylaza.util.gone
import com.sylaza.util.putStr
import com.sylaza.util.toast
import com.sylaza.util.visible
import kotlinx.android.synthetic.main.activity_service_switch.*
import kotlinx.android.synthetic.main.item_service_switch.view.*

class ServiceSwitchActivity : TitleBaseActivity() {
    override fun getPanelInfo(): PanelInfo {
        return PanelInfo.ID_SERVICE_SWITCH
    }

    // Stays null when the intent carries no extras, which leaves the screen empty.
    var id: String? = null
    override fun initIntent() {
        super.initIntent()
        if (intent.extras != null) {
            id = intent.extras.getID()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_switch)
        // Hidden until at least one service arrives, so an empty or failed response shows no list.
        root_view.gone()
        setHeaderTitle("服务管理")
        if (!TextUtils.isEmpty(id)) {
            object : CommonRequest<ServicesResp>(
                this,
                RequestApiInfo.STORE_SERVICES,
                HashMap<String, String>().apply {
                    putStr("id", id)
                }) {
                override fun onSuccess(result: ServicesResp?) {
                    if (result != null) {
                        result.services?.forEachIndexed { position, bean ->
                            root_view.visible()
                            // A separator goes before every row except the first, so it only
                            // appears between rows.
                            if (position > 0) {
                                root_view.addView(createView(R.layout.horizontal_single_line))
                            }
                            val serviceView = createView(R.layout.item_service_switch)!!
                            serviceView.findViewById<TextView>(R.id.service_name).text = bean.serviceName
                            // suppresses the request while the toggle is reverted after a failure
                            var needCallBack = true
                            serviceView.toggle_btn1.apply {
                                // Set before the listener is attached, so the initial state sends
                                // no edit request.
                                isChecked = bean.state

                                setOnCheckedChangeListener { _, isChecked ->
                                    if (needCallBack) {
                                        object : CommonRequest<CommonResp>(
                                            this@ServiceSwitchActivity,
                                            RequestApiInfo.EDIT_SERVICE,
                                            HashMap<String, String>().apply {
                                                putStr("id", this@ServiceSwitchActivity.id)
                                                put("type", bean.type.toString())
                                                /**
                                                 * Sends the new toggle state as 1 for on and 0 for
                                                 * off, along with the store id and the service type.
                                                 */
                                                put("state", if (isChecked) "1" else "0")
                                            }) {
                                            // Nothing to do on success, because the toggle already
                                            // shows the saved state.
                                            override fun onSuccess(result: CommonResp?) {

                                            }

                                            override fun onFail() {
                                                super.onFail()
                                                toast("修改失败")
                                                // The revert changes the toggle and fires this
                                                // listener again. Clearing the flag around it stops
                                                // a second request, and restoring it keeps later
                                                // taps working.
                                                needCallBack = false
                                                this@apply.isChecked = !isChecked
                                                needCallBack = true
                                            }

                                        }
                                    }

                                }
                            }
                            // Tapping the row rather than the toggle opens the detail panel. It
                            // passes the service type as a string along with the store id.
                            serviceView.setOnClickListener {
                                PanelManager.getInstance().switchPanel(
                                    PanelInfo.ID_SERVICE_DETAIL,
                                    Bundle().apply {
                                        putString("type", bean.type.toString())
                                        putID(this@ServiceSwitchActivity.id)
                                    })
                            }
                            root_view.addView(serviceView)
                        }
                    }
                }

            }
        }

    }
}
