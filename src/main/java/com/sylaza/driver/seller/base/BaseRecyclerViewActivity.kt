/*
 * Base for list screens built as activities. onCreate creates an RVControlP presenter over an
 * RVControlV view, inflates the list layout into the title page's content area, and starts the
 * presenter. The many overrides supply defaults for the list callbacks: no load-more, no
 * pull-to-refresh, auto refresh on, and an empty footer. Subclasses override only the callbacks
 * they need. Refresh, key, pause and destroy events are passed on to the presenter and its view.
 */
package com.sylaza.driver.seller.base

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

import com.sylaza.adapter.BaseListAdapter
import com.sylaza.base.CommonResp
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.interfaces.IRespList
import com.sylaza.driver.seller.mvp.model.IRefreshLoadMoreM
import com.sylaza.driver.seller.mvp.presenter.base.RVControlP
import com.sylaza.driver.seller.mvp.view.base.RVControlV
import com.sylaza.interfaces.IApi
import com.sylaza.interfaces.INet
import com.taobao.uikit.feature.view.TRecyclerView

/**
 * Activity twin of BaseRecyclerViewFragment: the list layout is the content of the title page.
 */
abstract class BaseRecyclerViewActivity : TitleBaseActivity(), IRefreshLoadMoreM<CommonResp>, INet {
	var presenter: RVControlP? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The view gets this activity before the presenter wraps it. The presenter is fully set up
		// and its view set as content before create() runs.
		presenter = RVControlP(this, RVControlV(this).also { it.setActivity(this) })
		presenter!!.setAutoRefresh(enableAutoRefresh())
		// findViewById runs before setContentView, so the view is inflated with the title page's
		// xing_content container as its parent.
		setContentView(presenter!!.mView.createView(layoutInflater, findViewById<ViewGroup>(R.id.xing_content)))
		presenter!!.create()
	}

	override fun getAddDelType(): Int = 0

	override fun LoadDataComplete() {}

	override fun getErrorLayoutId(): Int = 0

	override fun enableErrorRefreshLayout(): Boolean = false

	override fun getParameterMap(): HashMap<String, String>? = null

	override fun scrolled(dy: Int) {}

	override fun enableUVisibleUserRefresh(): Boolean = true

	override fun enablePullToRefresh(): Boolean = false

	override fun enableEmptyFooter(): Boolean = true

	override fun enableLoadMore(): Boolean = false

	override fun enableAutoRefresh(): Boolean = true

	/**
	 * This is null until onCreate has built the presenter.
	 */
	override fun getAdapter(): BaseListAdapter? = presenter?.mView?.mAdapter

	override fun getLoadMoreMap(map: MutableMap<String, String>, index: Int): MutableMap<String, String> = map

	override fun getItemDecoration(): RecyclerView.ItemDecoration? = null

	override fun getLayoutManager(): RecyclerView.LayoutManager? = null

	override fun setRefreshing(enable: Boolean) {
		// The one-argument form passes null for byUser.
		setRefreshing(enable, null)
	}

	override fun setRefreshing(enable: Boolean, byUser: Boolean?) {
		presenter?.mView?.setRefreshing(enable, byUser)
	}

	override fun getLayoutId(): Int = R.layout.base_recycler_swipe_layout

	override fun getFooterLayoutId(): Int = R.layout.layout_empty_list

	override fun getRequestApiInfo(): IApi? = null

	override fun onRefreshRequestError() {
		hideLoadingDialog()
	}

	override fun onItemClick(parent: TRecyclerView, view: View, position: Int, id: Long) {}

	/** 用于处理空白底部的点击事件 */
	override fun onFooterClick(v: View): Boolean = false

	override fun onRefresh(byUser: Boolean?) {
		presenter?.onRefresh(byUser)
	}

	/** 通过网络请求是否是一个列表类型，是的话就解析数据 */
	override fun getCommonList(result: CommonResp, byUser: Boolean?): List<*>? =
			if (result is IRespList) result.getList() else null

	/** Rows get the back key first. */
	override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean =
			presenter?.onKeyDown(keyCode, event) == true || super.onKeyDown(keyCode, event)

	override fun onPause() {
		super.onPause()
		presenter?.pause()
	}

	override fun onDestroy() {
		super.onDestroy()
		// The view is torn down before the presenter is destroyed.
		presenter?.mView?.onDestroy()
		presenter?.destroy()
	}
}
