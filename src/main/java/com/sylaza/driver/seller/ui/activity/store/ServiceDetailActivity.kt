/*
 * Loads one store service. It sends SERVICE_DETAIL with the "type" and id extras, using empty
 * strings when either is missing. On success it fills the name, the inner service names joined
 * with 、, the weekdays with the time range, and the on or off state.
 */
package com.sylaza.driver.seller.ui.activity.store

import android.os.Bundle
import android.widget.TextView
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.base.TitleBaseActivity
import com.sylaza.driver.seller.bean.ServiceResp
import com.sylaza.driver.seller.common.panel.PanelInfo
import com.sylaza.driver.seller.net.CommonRequest
import com.sylaza.driver.seller.net.RequestApiInfo
import com.sylaza.driver.seller.utils.getID
import com.sylaza.util.setText

/**
 * One service of the store (SERVICE_DETAIL for the "type" and store id its row hands over): its
 * name, its inner services, the days and hours it is offered and whether it is on.
 */
class ServiceDetailActivity : TitleBaseActivity() {
    override fun getPanelInfo() = PanelInfo.ID_SERVICE_DETAIL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_detail)
        setHeaderTitle("服务详情")
        // Without extras no request is made, and the page keeps its layout text.
        val extras = intent.extras ?: return
        // Missing extras are sent as empty strings.
        object : CommonRequest<ServiceResp>(this, RequestApiInfo.SERVICE_DETAIL,
                hashMapOf("type" to (extras.getString("type") ?: ""), "id" to (extras.getID() ?: ""))) {
            override fun onSuccess(result: ServiceResp?) {
                // A response without a service leaves the views as they are.
                val service = result?.service ?: return
                // Index 0 is Sunday, and it % 7 also maps 7 to Sunday. For example, weeks [1, 7]
                // gives "周一 周日".
                val weekNames = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")
                setText(findViewById<TextView>(R.id.service_name), service.serviceName)
                setText(findViewById<TextView>(R.id.service_inner_tv), service.innerServiceNames?.joinToString("、"))
                // Missing parts become blank. For example, no weeks with times 09:00 and 18:00
                // gives "  09:00-18:00".
                setText(findViewById<TextView>(R.id.service_time_tv),
                        "${service.weeks?.joinToString(" ") { weekNames[it % 7] } ?: ""}  ${service.startTime ?: ""}-${service.endTime ?: ""}")
                setText(findViewById<TextView>(R.id.service_state_tv), if (service.state) "已开启" else "已关闭")
            }
        }
    }
}
