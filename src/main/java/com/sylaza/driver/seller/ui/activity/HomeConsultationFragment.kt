/*
 * Shows message entries in a pull-to-refresh list, supplying MESSAGE_TYPE_LIST as the request and
 * VH_MESSAGE as the only row type to its base list fragment. It listens on the event bus between
 * onActivityCreated and onDestroyView, and calls setRefreshing(true) when a LoginEvent arrives.
 */
package com.sylaza.driver.seller.ui.activity

import android.os.Bundle
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.event.ui.LoginEvent
import com.sylaza.driver.seller.event.ui.LoginStateEvent
import com.sylaza.driver.seller.net.RequestApiInfo
import com.sylaza.driver.seller.ui.activity.base.BaseRecyclerViewFragment
import com.sylaza.driver.seller.ui.viewholder.VHType
import com.sylaza.interfaces.IApi
import com.sylaza.util.BusProvider
import com.squareup.otto.Subscribe

/**
 * 咨询页面
 */
class HomeConsultationFragment : BaseRecyclerViewFragment() {

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    BusProvider.register(this)
  }

  override fun getEnabledVHTypes(): ArrayList<VHType> {
    return arrayListOf(VHType.VH_MESSAGE)
  }

  override fun getRequestApiInfo(): IApi? {
    return RequestApiInfo.MESSAGE_TYPE_LIST
  }

  override fun enablePullToRefresh() = true

  override fun getLayoutId(): Int {
    return R.layout.fragment_consultation
  }

  @Subscribe
  fun onEvent(event: LoginStateEvent) {
    if (event is LoginEvent) {
      setRefreshing(true)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Pairs with the register in onActivityCreated so the bus stops delivering events once the
    // view is gone.
    BusProvider.unregister(this)
  }

}
