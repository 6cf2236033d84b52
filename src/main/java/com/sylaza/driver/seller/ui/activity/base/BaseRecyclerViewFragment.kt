/*
 * Supplies default answers for an IRefreshLoadMoreM list screen and hands all real list work to an
 * RVControlP presenter paired with an RVControlV view. onCreateView builds the presenter, lets its
 * view inflate the layout, and keeps the root view. After the activity exists, create() starts the
 * presenter, and pause, detach, destroy, refresh, key and visibility events are forwarded to it.
 * Subclasses override the defaults, such as no API, no pull-to-refresh, no load-more and auto
 * refresh on, to shape that behaviour.
 */
package com.sylaza.driver.seller.ui.activity.base

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sylaza.adapter.BaseListAdapter
import com.sylaza.base.BaseFragment
import com.sylaza.base.CommonResp
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.base.TitleBaseActivity
import com.sylaza.driver.seller.interfaces.IRespList
import com.sylaza.driver.seller.mvp.model.IRefreshLoadMoreM
import com.sylaza.driver.seller.mvp.presenter.base.RVControlP
import com.sylaza.driver.seller.mvp.view.base.RVControlV
import com.sylaza.interfaces.IApi
import com.sylaza.interfaces.INet
import com.taobao.uikit.feature.view.TRecyclerView

abstract class BaseRecyclerViewFragment : BaseFragment(), IRefreshLoadMoreM<CommonResp>, INet {
	override fun getAddDelType(): Int {
		return 0
	}

	override fun LoadDataComplete() {}
	override fun getErrorLayoutId(): Int {
		return 0
	}

	override fun enableErrorRefreshLayout(): Boolean {
		return false
	}

	var presenter: RVControlP? = null

	override fun getParameterMap(): HashMap<String,String>? {
		return null
	}

	private var mView: View? = null
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// The presenter stays null until this runs, so onRefresh and onKeyDown, which use !!, need
		// the view to have been created first.
		presenter = RVControlP(this, RVControlV(this).setFragment(this))
		// enableAutoRefresh is read at this point, when the presenter is made.
		presenter!!.setAutoRefresh(enableAutoRefresh())
		presenter!!.mView.createView(inflater, container)
		mView = presenter!!.mView.rootView
		return mView
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		// Runs after onCreateView, so the presenter set there is normally present.
		presenter?.create()
	}

	override fun scrolled(dy: Int) {
	}

	override fun enableUVisibleUserRefresh(): Boolean {
		return true
	}

	override fun enablePullToRefresh(): Boolean {
		return false
	}

	override fun enableEmptyFooter(): Boolean {
		return true
	}

	//是否启用加载更多数据功能
	override fun enableLoadMore(): Boolean {
		return false
	}

	//是否自动刷新
	override fun enableAutoRefresh(): Boolean {
		return true
	}

	/**
	 * Gives null before onCreateView, or while the view has no adapter.
	 */
	override fun getAdapter(): BaseListAdapter? = presenter?.mView?.mAdapter

	override fun onDetach() {
		super.onDetach()
		// In the fragment lifecycle onDestroy comes before onDetach, so the view's onDestroy runs
		// before the presenter's destroy.
		presenter?.destroy()
	}


	override fun getLoadMoreMap(map: MutableMap<String, String>, index: Int): MutableMap<String, String> {
		return map
	}

	override fun onPause() {
		super.onPause()
		presenter?.pause()
	}
	override fun getItemDecoration(): RecyclerView.ItemDecoration? = null

	override fun getLayoutManager(): RecyclerView.LayoutManager? {
		return null
	}

	override fun setRefreshing(enable: Boolean) {
		// Passes byUser as null; nothing happens while the presenter is null.
		setRefreshing(enable, null)
	}

	override fun setRefreshing(enable: Boolean, byUser: Boolean?) {
		if (presenter != null) {
			presenter!!.mView.setRefreshing(enable, byUser)
		}
	}

	override fun getLayoutId(): Int {
		return R.layout.base_recycler_swipe_layout
	}

	override fun getFooterLayoutId(): Int {
		return R.layout.layout_empty_list
	}

	override fun getRequestApiInfo(): IApi? {
		return null
	}

	override fun onRefreshRequestError() {
		// Only hides the host activity's loading dialog.
		TitleBaseActivity.hideLoadingDialog(activity)
	}

	override fun setUserVisibleHint(isVisibleToUser: Boolean) {
		// This can be called before onCreateView, and the hint is then dropped because the
		// presenter is still null.
		presenter?.setUserVisibleHint(isVisibleToUser)
	}

	override fun onItemClick(parent: TRecyclerView, view: View, position: Int, id: Long) {
	}

	/** 用于处理空白底部的点击事件 */
	override fun onFooterClick(v: View): Boolean {
		return false
	}

	override fun onRefresh(byUser: Boolean?) {
		// A fragment with no activity does nothing; past this check the presenter must already
		// exist.
		if (activity == null) {
			return
		}
		presenter!!.onRefresh(byUser)
	}

	/** 通过网络请求是否是一个列表类型，是的话就解析数据 */
	override fun getCommonList(result: CommonResp, byUser: Boolean?): List<*>? {
		// A response that does not implement IRespList gives null rather than an empty list.
		return if (result is IRespList) {
			result.getList()
		} else null
	}

	override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
		return presenter!!.onKeyDown(keyCode, event)
	}

	override fun onDestroy() {
		super.onDestroy()
		if (presenter != null) {
			presenter!!.mView.onDestroy()
		}
	}
}
