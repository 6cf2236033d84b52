/*
 * Describes what a refreshable RecyclerView list screen has to provide. It supplies the adapter,
 * decoration, layout manager, layout ids and view holder types, and it answers the feature
 * switches. It also turns a Resp into list items and receives the refresh, error, key, scroll,
 * footer and item-click callbacks.
 */
package com.sylaza.driver.seller.mvp.model

import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View

import com.sylaza.adapter.BaseListAdapter
import com.sylaza.base.CommonResp
import com.sylaza.driver.seller.ui.viewholder.VHType
import com.taobao.uikit.feature.view.TRecyclerView

interface IRefreshLoadMoreM<Resp:CommonResp> {
    fun getAddDelType():Int

    fun getAdapter(): BaseListAdapter?

    fun getItemDecoration(): RecyclerView.ItemDecoration?

    fun getEnabledVHTypes():ArrayList<VHType>

    /**
     * Extracts the items to display from a response; the result may be null, and byUser may be
     * null too.
     */
    fun getCommonList(result: Resp,byUser:Boolean?):List<*>?

    fun setRefreshing(enable: Boolean)

    fun setRefreshing(enable: Boolean, byUser: Boolean?)

    fun LoadDataComplete()

    fun onRefresh(byUser:Boolean?)

    fun onRefreshRequestError()

    fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean

    /**
     * These switches turn pull-to-refresh, the error layout, auto refresh, visible-user refresh
     * and the empty footer on or off.
     */
    fun enablePullToRefresh(): Boolean
    fun enableErrorRefreshLayout(): Boolean
    fun enableAutoRefresh():Boolean
    fun enableUVisibleUserRefresh():Boolean
    fun enableEmptyFooter(): Boolean

    fun enableLoadMore():Boolean
    fun onFooterClick(v: View):Boolean

    fun getErrorLayoutId():Int

    fun getLayoutId():Int

    fun getFooterLayoutId():Int

    fun getLayoutManager(): RecyclerView.LayoutManager?

    fun scrolled(dy:Int)

    fun onItemClick(parent: TRecyclerView, view: View, position: Int, id: Long)
}
