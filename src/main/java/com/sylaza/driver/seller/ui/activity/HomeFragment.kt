/*
 * Drives a store's home screen. After the view exists it wires each tile to a panel or list
 * screen, registers on the event bus and loads the user's store. A successful store load then
 * fetches the newest order and comment. The fragment fields hold the loaded store and whether a
 * first logged-in load has started. Login, logout, update events and resume callbacks re-run the
 * loads.
 */
package com.sylaza.driver.seller.ui.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.bean.CommonListBean
import com.sylaza.driver.seller.bean.IHostFragmentResume
import com.sylaza.driver.seller.bean.OrderBean
import com.sylaza.driver.seller.bean.StoreBean
import com.sylaza.driver.seller.common.panel.PanelInfo
import com.sylaza.driver.seller.common.panel.PanelManager
import com.sylaza.driver.seller.event.UpdateHome
import com.sylaza.driver.seller.event.ui.LoginEvent
import com.sylaza.driver.seller.event.ui.LoginStateEvent
import com.sylaza.driver.seller.event.ui.LogoutEvent
import com.sylaza.driver.seller.net.CommonRequest
import com.sylaza.driver.seller.net.RequestApiInfo
import com.sylaza.driver.seller.net.resp.PostResp
import com.sylaza.driver.seller.net.resp.RedPointResp
import com.sylaza.driver.seller.net.resp.StoreResp
import com.sylaza.driver.seller.ui.activity.base.BaseRVAuth
import com.sylaza.driver.seller.ui.activity.base.PageType
import com.sylaza.driver.seller.ui.activity.base.startCommonList
import com.sylaza.driver.seller.ui.activity.set.startBaseTabActivity
import com.sylaza.driver.seller.ui.activity.store.OrderDetailActivity
import com.sylaza.driver.seller.ui.viewholder.VHType
import com.sylaza.driver.seller.utils.LoginUtil
import com.sylaza.driver.seller.utils.putID
import com.sylaza.ui.view.GridImageTextRedPointView
import com.sylaza.util.BusProvider
import com.sylaza.util.gone
import com.sylaza.util.putStr
import com.sylaza.util.subPhone
import com.sylaza.util.toDataString
import com.sylaza.util.visible
import com.squareup.otto.Subscribe

/**
 * @desc 首页
 */
class HomeFragment : Fragment(), IHostFragmentResume {

    /**
     * Stays null until the MY_STORE request succeeds. Its id feeds every tile's arguments, and the
     * order-management tile reloads instead of opening while it is null.
     */
    var store: StoreBean? = null

    /**
     * Set true when the store request fails or the user logs out, and set false on a successful
     * store load.
     */
    var needRefresh = false

    /**
     * Becomes true after the first logged-in refreshData call. Until then the store request shows
     * a loading indicator and the resume callbacks skip refreshing. Later requests run silently.
     */
    var isFirstLoading = false

    var mView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated layout is cached, so a recreated fragment view reuses the same hierarchy
        // and keeps its state. It is inflated without a parent.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_home, null)
        }
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView has always set mView before this point, so the non-null assertion holds.
        mView!!.run {
            findViewById<View>(R.id.left_btn).setOnClickListener {
                PanelManager.getInstance().switchPanel(PanelInfo.ID_QR_CODE_SCAN)
            }
            findViewById<LinearLayout>(R.id.layout1).setOnClickListener {
                // Each tile acts only when LoginUtil.isGotoLogin() returns false.
                if (!LoginUtil.isGotoLogin()) PanelManager.switchPage(PanelInfo.ID_STORE_MANAGE)
            }
            findViewById<LinearLayout>(R.id.layout2).setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    // Order tabs need a store id. If no store is loaded yet, a reload is triggered
                    // instead. A loaded store with a null id does nothing.
                    if (!LoginUtil.isGotoLogin() && store?.id != null ) {
                        startBaseTabActivity(
                                arrayOf(
                                        CommonListBean(
                                                "待处理",
                                                null,
                                                RequestApiInfo.ORDER_LIST,
                                                VHType.VH_ORDER_LIST
                                        ).apply {
                                            // The three tabs differ only by title and by this
                                            // state value, 1, 2 or 3, sent with the store id. The
                                            // guard above has already checked that id, so the
                                            // double assertion holds.
                                            map = hashMapOf("state" to "1",
                                                    "id" to store!!.id!!)
                                            dividerHeight = activity!!.resources.getDimension(R.dimen.horizontal_line_higher).toInt()
                                            setAuth(BaseRVAuth.enPullToRefresh)
                                        },
                                        CommonListBean(
                                                "已处理",
                                                null,
                                                RequestApiInfo.ORDER_LIST,
                                                VHType.VH_ORDER_LIST
                                        ).apply {
                                            map = hashMapOf("state" to "2",
                                                    "id" to store!!.id!!)
                                            dividerHeight = activity!!.resources.getDimension(R.dimen.horizontal_line_higher).toInt()
                                            setAuth(BaseRVAuth.enPullToRefresh)
                                        },
                                        CommonListBean(
                                                "退单",
                                                null,
                                                RequestApiInfo.ORDER_LIST,
                                                VHType.VH_ORDER_LIST
                                        ).apply {
                                            map = hashMapOf("state" to "3",
                                                    "id" to store!!.id!!)
                                            dividerHeight = activity!!.resources.getDimension(R.dimen.horizontal_line_higher).toInt()
                                            setAuth(BaseRVAuth.enPullToRefresh)
                                        }
                                ),
                                "订单管理"
                        )
                    } else if (store == null) refreshData()
                }

            })
            findViewById<LinearLayout>(R.id.layout3).setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View?) {
                    if (!LoginUtil.isGotoLogin())
                        // The id may be null here if the store has not loaded yet.
                        PanelManager.getInstance().switchPanel(PanelInfo.ID_SERVICE_SWITCH, Bundle().apply { putID(store?.id) })
                }
            })
            findViewById<LinearLayout>(R.id.layout4).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (!LoginUtil.isGotoLogin())
                        PanelManager.getInstance().switchPanel(PanelInfo.ID_STORE_CHART, Bundle().apply {
                            // The "type" value, 1 here and 2 in the next tile, picks the chart
                            // shown under the given title.
                            putString("type", "1")
                            putID(store?.id)
                            putString("flag_title", "经营效果")
                        })
                }
            })
            findViewById<LinearLayout>(R.id.layout5).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (!LoginUtil.isGotoLogin())
                        PanelManager.getInstance().switchPanel(PanelInfo.ID_STORE_CHART, Bundle().apply {
                            putString("type", "2")
                            putID(store?.id)
                            putString("flag_title", "消费统计")
                        })
                }
            })
            findViewById<LinearLayout>(R.id.layout6).setOnClickListener(object : View.OnClickListener {
                // This tile and the newest-comment row open the same store comment list.
                override fun onClick(v: View?) = startComments(store?.id)
            })
            findViewById<LinearLayout>(R.id.newest_comment).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) = startComments(store?.id)
            })

            // Each view creation registers the fragment for UpdateHome and LoginStateEvent.
            // onDestroyView unregisters it, which keeps the bus registration paired with the view
            // lifecycle.
            BusProvider.register(this@HomeFragment)
            refreshData()
        }
    }

    private fun refreshData() {
        // The store is fetched only when the user is logged in and the fragment is attached.
        // Otherwise the order badge is reset to 0.
        if (LoginUtil.isLogin && activity != null) {
            object : CommonRequest<StoreResp>(activity!!, RequestApiInfo.MY_STORE,
                    map = hashMapOf("type" to "1"),
                    showLoading = !isFirstLoading
            ) {
                /**
                 * The steps run in this order: store assigned, the shared LoginUtil.storeId
                 * updated, and only then the home data requested. The newest-comment click
                 * therefore sees the fresh store.
                 */
                override fun onSuccess(result: StoreResp?) {
                    needRefresh = false
                    store = result?.store
                    LoginUtil.storeId = result?.store?.id
                    setStoreDate()
                    refreshHomeData()
                }

                override fun onFail() {
                    super.onFail()
                    needRefresh = true
                }
            }
            // The red-point refresh is started alongside the store request and does not wait for
            // it.
            LoginUtil.refreshRedPoint { setReadPoint(it) }
            // This is set after the first request is built, so only that first request shows
            // loading.
            isFirstLoading = true
        } else
            setReadPoint()
    }
    private fun setStoreDate(){

    }
    /**
     * A null argument resets the order badge to 0. Otherwise the badge shows orderNum.
     */
    private fun setReadPoint(redPointEntity: RedPointResp?=null) {
        if(redPointEntity!=null){
            mView?.findViewById<GridImageTextRedPointView?>(R.id.order_manage_red_text)?.setRedPointText(redPointEntity.orderNum)
        }else{
            mView?.findViewById<GridImageTextRedPointView?>(R.id.order_manage_red_text)?.setRedPointText(0)
        }
    }

    /**
     * An UpdateHome event reloads only the newest order and comment, not the store.
     */
    @Subscribe
    fun onEvent(data: UpdateHome) = refreshHomeData()

    private fun refreshHomeData() {
        if (activity != null) {
            // This request sends no parameters and shows no loading indicator. A null result
            // leaves both rows as they were.
            object : CommonRequest<PostResp>(activity!!, RequestApiInfo.STORE_INDEX, showLoading = false) {
                override fun onSuccess(result: PostResp?) {
                    if (result != null) {
                        mView!!.run {
                            // Example text: a masked account from subPhone, the order time
                            // formatted as HH:mm, then the judgeOrder label in brackets.
                            if (result?.order != null) {
                                findViewById<LinearLayout>(R.id.newest_order).setOnClickListener {
                                    OrderDetailActivity().startThis(result.order?.id)
                                }
                                visible(findViewById(R.id.newest_order))
                                findViewById<TextView>(R.id.new_order_tv).run {
                                    text = "${result.order!!.user?.account?.let { subPhone(it) }} 用户${toDataString(result.order!!.date, "HH:mm")}下单了 [${result.order!!.judgeOrder}]"
                                }
                            } else {
                                // When no order is returned, the listener is cleared and the row
                                // hidden, so no earlier order stays clickable.
                                findViewById<LinearLayout>(R.id.newest_order).setOnClickListener(null)
                                gone(findViewById(R.id.newest_order))
                            }
                            if (result?.topic != null) {
                                // This re-sets the same comment-list action that onViewCreated
                                // attached, then fills and shows the row.
                                findViewById<LinearLayout>(R.id.newest_comment).setOnClickListener { startComments(store?.id) }
                                findViewById<TextView>(R.id.new_comment_tv).run {
                                    text = "${result.topic!!.user?.account?.let { subPhone(it) }} 用户${toDataString(result.topic!!.date, "HH:mm")}评论了 [${result.topic!!.comment?.content}]"
                                }
                                visible(findViewById(R.id.newest_comment))
                            } else {
                                findViewById<LinearLayout>(R.id.newest_comment).setOnClickListener(null)
                                gone(findViewById(R.id.newest_comment))
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * orderType 2 yields the order's scene. orderType 1 and any other value, for example 3, yield
     * the fixed label.
     */
    private val OrderBean.judgeOrder
        get() = if (orderType == 1) "常规保养"
        else if (orderType == 2) scene
        else "常规保养"


    @Subscribe
    fun onEvent(event: LoginStateEvent) {
        // Logout only marks the data for refresh. Login reloads the store immediately.
        if (event is LogoutEvent) needRefresh = true
        else if (event is LoginEvent) refreshData()
    }

    override fun onResume() {
        super.onResume()
        // No refresh happens on resume before the first logged-in load. onViewCreated performs
        // that first load.
        if (isFirstLoading) refreshData()
    }

    override fun onFragmentResume() {
        // This is the host's resume hook. It calls Fragment.onResume directly rather than this
        // class's override, so refreshData runs once here under the same isFirstLoading condition.
        super.onResume()
        if (isFirstLoading) refreshData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Undoes the registration made in onViewCreated, so a destroyed view receives no bus
        // events.
        BusProvider.unregister(this)
    }
}

/**
 * Opens the store comment list. It returns early when LoginUtil.isGotoLogin() is true. Otherwise
 * it sends the store id and type 4 as request parameters and uses the comment page type.
 */
fun startComments(id: String?) {
    if(LoginUtil.isGotoLogin()) return
    val info= CommonListBean("用户评价", null, RequestApiInfo.NEWS_QA_LIST, VHType.VH_STORE_COMMENT)
    info.pageType= PageType.comment
    val map= HashMap<String,String>()
    map.putStr("store",id)
    map.putStr("type","4")
    info.map=map
    startCommonList(info)
}
