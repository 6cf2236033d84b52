/*
 * Polls the order's state on the Handler's thread. When the activity is visible, each message
 * sends a silent state request, and the page reloads only if the server's state differs from the
 * local order's. The handler reposts itself every time, so the first message must be sent from
 * outside, and the loop keeps running while the activity is hidden, just without requests.
 */
package com.sylaza.driver.seller.ui.activity.store

import android.os.Handler
import android.os.Message
import android.util.Log
import com.sylaza.base.RequireOrderStateResp
import com.sylaza.driver.seller.net.RequestApiInfo
import com.sylaza.driver.seller.utils.CommonRequest
import com.sylaza.util.putStr

class OrderStateHandler(
        private val activity: OrderDetailActivity
) : Handler() {
    override fun handleMessage(msg: Message?) {
        super.handleMessage(msg)

        if (!activity.hide) {
            CommonRequest<RequireOrderStateResp>().request(RequestApiInfo.REQUIRE_ORDER_STATE,
                    hashMapOf<String, String>().putStr("id", activity.order?.id),
                    showDialog = false,
                    onSuccess = {
                        Log.d("resp", it?.state.toString())
                        if (it != null && activity.order != null && it.state != activity.order!!.state) {
                            activity.refreshData(false)
                        }
                    }
            )
        }
        // poll the order state every 5 seconds
        sendEmptyMessageDelayed(0, 5000)
    }
}
