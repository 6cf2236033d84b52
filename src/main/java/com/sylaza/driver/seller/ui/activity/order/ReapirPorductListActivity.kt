/*
 * A searchable list for picking one of the store's existing products. getParameterMap sends the
 * logged-in store's ID and a limit of 20 to ORDER_PRODUCTS, and it adds the search box text as
 * "key" when the box is not empty. Releasing Enter in the box reloads the list and clears the
 * waiting flag. The handler reloads only while waiting is set and enough time has passed since
 * lastRequest.
 */
package com.sylaza.driver.seller.ui.activity.order

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.KeyEvent
import android.widget.EditText

import com.sylaza.base.recyclerview.LinearSpacesItemDecoration
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.base.BaseRecyclerViewActivity
import com.sylaza.driver.seller.common.panel.PanelInfo
import com.sylaza.driver.seller.net.RequestApiInfo
import com.sylaza.driver.seller.ui.viewholder.VHType
import com.sylaza.driver.seller.utils.LoginUtil
import com.sylaza.interfaces.IApi
import com.sylaza.util.dpToPx
import com.sylaza.util.putStr

import java.util.Date

class ReapirPorductListActivity : BaseRecyclerViewActivity() {

    /**
     * Lets the handler reload. The Enter key clears it after reloading, so a pending handler
     * message does not trigger a second reload.
     */
    var waiting = false
    /**
     * Time of the last request in milliseconds, compared against the current Date time.
     */
    var lastRequest = 0L
    var delay = 700L
    // Refreshes if still waiting and the delay since the last request has passed
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            if (waiting)
                // The gap must exceed delay minus 50ms. With delay 700, a message arriving 651ms
                // after lastRequest reloads, but one arriving at 640ms does nothing.
                if (Date().time - lastRequest > delay - 50) {
                    setRefreshing(true)
                }
        }
    }
    var editTV: EditText? = null
    override fun getPanelInfo(): PanelInfo {
        return PanelInfo.ID_SELECT_REPAIR_PRODUCT
    }

    override fun getEnabledVHTypes(): ArrayList<VHType> {
        return arrayListOf(VHType.VH_REPAIR_PRODUCT)
    }

    override fun getRequestApiInfo(): IApi ?{
        return RequestApiInfo.ORDER_PRODUCTS
    }

    override fun getParameterMap(): HashMap<String, String> ?{
        val map = HashMap<String, String>()
        map.putStr("storeId", LoginUtil.storeId)
        map.putStr("limit", "20")
        // A missing or empty box sends no "key", so the request returns the store's products
        // unfiltered.
        if (findViewById<EditText>(R.id.edit_tv) != null && !TextUtils.isEmpty(findViewById<EditText>(R.id.edit_tv).text.toString()))
            map.putStr("key", findViewById<EditText>(R.id.edit_tv).text.toString())
        return map
    }


    override fun getLayoutId() = R.layout.activity_select_product

    override fun getItemDecoration(): RecyclerView.ItemDecoration? {
        return LinearSpacesItemDecoration(0, dpToPx(10), 0, dpToPx(10))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHeaderTitle("选择已有产品")

        // Only ACTION_UP of Enter reloads, so one key press triggers one request instead of two.
        // Returning true consumes the event, and other keys return false so they reach the
        // EditText as usual.
        findViewById<EditText>(R.id.edit_tv).setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event != null && event.action == KeyEvent.ACTION_UP) {
                setRefreshing(true)
                waiting = false
                return@setOnKeyListener true
            }
            false
        }
    }
}
