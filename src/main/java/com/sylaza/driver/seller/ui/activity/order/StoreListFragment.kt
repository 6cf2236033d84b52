/*
 * Shows a store list whose request parameters depend on the filter bar tab. Tab 2 sends the
 * current location, and tab 3 sends a sort flag. Entries in map are added on top of these.
 * Clicking a tab clears the list, starts a refresh and passes the index to onChangeIndex. When the
 * permission callback succeeds, a location request is started; when it fails, the bar moves to tab
 * 3. filter_bar is looked up through getView() on each access, so it works only while the
 * fragment's view exists.
 */
package com.sylaza.driver.seller.ui.activity.order

import android.os.Bundle
import android.view.View

import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.instance.LocationUtils
import com.sylaza.driver.seller.net.RequestApiInfo
import com.sylaza.driver.seller.ui.activity.base.BaseRecyclerViewFragment
import com.sylaza.driver.seller.ui.viewholder.VHType
import com.sylaza.driver.seller.ui.views.FilterBar
import com.sylaza.driver.seller.ui.views.FilterBarCallback

import pub.devrel.easypermissions.EasyPermissions

class StoreListFragment : BaseRecyclerViewFragment(), EasyPermissions.PermissionCallbacks {
    override fun enableAutoRefresh() = enableAutoRefresh

    var map: HashMap<String, String>? = null
    var enableAutoRefresh = true
    var pullToRefresh = false

    override fun enablePullToRefresh(): Boolean {
        return pullToRefresh
    }

    override fun getEnabledVHTypes(): ArrayList<VHType> {
        return ArrayList()
    }

    override fun enableErrorRefreshLayout(): Boolean {
        return true
    }

    override fun getRequestApiInfo(): RequestApiInfo? {
        return RequestApiInfo.STORE_LIST
    }

    override fun getParameterMap(): HashMap<String, String>? {
        val map = HashMap<String, String>()
        // If tab 2 is selected but no location is known yet, neither "loc" nor "sort" is sent.
        if (filter_bar.selectedIndex == 2 && LocationUtils.locationStr != null) {
            map["loc"] = LocationUtils.locationStr!!
        } else if (filter_bar.selectedIndex == 3) {
            map["sort"] = "1"
        }
        // Caller entries are added last, so they replace a "loc" or "sort" value with the same
        // key.
        if (this.map != null) {
            map.putAll(this.map!!)
        }
        return map
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_store_list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        filter_bar.select(2, false)
        filter_bar.callback = (object : FilterBarCallback {
            override fun onCLick(index: Int) {
                setRefreshing(true)
                onChangeIndex?.invoke(index)
            }
        })
    }

    override fun onPermissionSuccess() {
        LocationUtils.requestLocation(activity!!) {
        }
    }

    override fun onPermissionFailed() {
        // The second argument is true only when an adapter exists and holds no items.
        filter_bar.select(3, getAdapter() != null && getAdapter()!!.itemCount == 0)
    }

    override fun setRefreshing(enable: Boolean) {
        super.setRefreshing(enable)
        // Old rows are cleared before the refresh so they don't stay on screen. This throws if no
        // adapter is set yet.
        if (getAdapter()!!.getDataList() != null) {
            getAdapter()!!.getDataList()!!.clear()
        }
        getAdapter()!!.notifyDataSetChanged()
    }

    /**
     * Set by the owner to react to tab changes; when it is null, a click only refreshes.
     */
    var onChangeIndex: ((Int) -> Unit)? = null
    internal var view: View? = null
    // synthetic views reach androidx fragments only; this is a support fragment
    private val filter_bar: FilterBar get() = getView()!!.findViewById(R.id.filter_bar)
}
