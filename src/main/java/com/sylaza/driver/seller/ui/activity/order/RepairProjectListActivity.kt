/*
 * Lists the repair items that belong to the ID passed in the intent and shows their count and
 * summed price at the bottom. initIntent stores the ID in idStr, which is sent as "id" to
 * ORDER_REPAIR_ITEMS. The header's plus icon opens the add screen for the same ID. When that
 * screen returns ResultCode.REFRESH, the list reloads. getCommonList rewrites the bottom summary
 * each time a response is turned into list data.
 */
package com.sylaza.driver.seller.ui.activity.order

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.widget.TextView

import com.sylaza.base.CommonResp
import com.sylaza.base.recyclerview.LinearSpacesItemDecoration
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.base.BaseRecyclerViewActivity
import com.sylaza.driver.seller.bean.RepairItem
import com.sylaza.driver.seller.common.panel.PanelInfo
import com.sylaza.driver.seller.field.ResultCode
import com.sylaza.driver.seller.mvp.presenter.add.AddType
import com.sylaza.driver.seller.net.RequestApiInfo
import com.sylaza.driver.seller.ui.activity.business.startAddBaseActivity
import com.sylaza.driver.seller.ui.viewholder.VHType
import com.sylaza.driver.seller.utils.getID
import com.sylaza.interfaces.IApi
import com.sylaza.util.dpToPx
import com.sylaza.util.toStringWithOut0
import com.sylaza.util.visible

import java.util.HashMap

class RepairProjectListActivity : BaseRecyclerViewActivity() {

    /**
     * Stays empty when the extras carry no ID, in which case the request sends an empty "id".
     */
    var idStr:String = ""

    override fun getPanelInfo(): PanelInfo {
        return PanelInfo.ID_REPAIR_PROJECT_LIST
    }

    override fun getEnabledVHTypes(): ArrayList<VHType> {
        return arrayListOf(VHType.VH_REPAIR_ITEM)
    }

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return LinearSpacesItemDecoration(0,dpToPx(10),0,dpToPx(10))
    }

    override fun getRequestApiInfo() : IApi ?{
        return RequestApiInfo.ORDER_REPAIR_ITEMS
    }

    override fun getParameterMap(): HashMap<String, String> ?{
        val map = HashMap<String, String>()
        map["id"]=idStr
        return map
    }

    override fun initIntent() {
        super.initIntent()
        if(intent?.extras!=null){
            // Only a non-null ID replaces the empty default.
            if(intent.extras.getID()!=null){
                idStr = intent.extras.getID()!!
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHeaderTitle("添加维修项目")
        // The right header icon is hidden unless made visible here, and it becomes the add button.
        mTitleHeaderBar.rightImageView.apply {
            visible(this)
            setImageResource(R.drawable.icon_plus_black_32)
            setOnClickListener {
                // Passes null for the second argument and the list's ID, so the new item is added
                // under the same ID this list loads.
                startAddBaseActivity(AddType.ADD_REPAIR_ITEM, null, idStr)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any request code is accepted, and only the REFRESH result code triggers a reload.
        if(resultCode == ResultCode.REFRESH.code){
            setRefreshing(true)
        }
    }

    /**
     * Every entry counts toward the total, but only RepairItem prices are summed. For example,
     * items priced 120.0 and 80.5 give "共添加 2 个项目，总价：¥200.5". A null list shows 0 items and ¥0.
     */
    override fun getCommonList(result: CommonResp,byUser: Boolean?): List<*>? {
        // Non-RepairItem entries in the list count toward the total shown but add no price.
        val data =  super.getCommonList(result,byUser)
        var total :Double = 0.0
        data?.forEach {
            if(it is RepairItem){
               total+=it.totalPrice
            }
        }
        findViewById<TextView>(R.id.product_list_bottom_tv).text = "共添加 ${if(data==null) 0 else data.size} 个项目，总价：\u00a5${total.toStringWithOut0()}"
        // The list is returned unchanged, so the base class shows the same items that were counted
        // and summed.
        return data
    }

    override fun getLayoutId()= R.layout.activity_repair_list

    /**
     * Pull-to-refresh lets the user reload the list and the total by hand.
     */
    override fun enablePullToRefresh(): Boolean {
        return true
    }
}
