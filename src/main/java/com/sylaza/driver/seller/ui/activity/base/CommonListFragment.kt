/*
 * Shows a RecyclerView list whose behaviour comes entirely from a CommonListBean passed in the
 * fragment arguments: layout, request API and parameters, enabled view-holder types, refresh
 * switches, layout manager, spacing and background. Each override falls back to
 * BaseRecyclerViewFragment when no bean is present. newInstance stores the bean, onCreateView
 * reads it back before the base view is built, and onActivityCreated then adds page-type headers,
 * shows any preloaded items and schedules test data 500 ms later. After each response,
 * getCommonList adjusts the parsed items or header views according to the bean's page type.
 */
package com.sylaza.driver.seller.ui.activity.base

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.sylaza.base.CommonResp
import com.sylaza.base.GridSpacingItemDecoration
import com.sylaza.base.recyclerview.LinearSpacesItemDecoration
import com.sylaza.bean.ViewHolderBean
import com.sylaza.driver.seller.bean.CommonListBean
import com.sylaza.driver.seller.bean.CouponBean
import com.sylaza.driver.seller.bean.NewsBean
import com.sylaza.driver.seller.bean.PostBean
import com.sylaza.driver.seller.bean.QuestionBean
import com.sylaza.driver.seller.bean.UserBean
import com.sylaza.driver.seller.field.RequestCodeNew
import com.sylaza.driver.seller.field.ResultCode
import com.sylaza.driver.seller.net.resp.DistributionResp
import com.sylaza.driver.seller.net.resp.PostsResp
import com.sylaza.driver.seller.ui.viewholder.VHType
import com.sylaza.driver.seller.ui.views.CommontHeadView
import com.sylaza.driver.seller.ui.views.DistribuationHeaderView
import com.sylaza.interfaces.IApi


/**
 * 通用列表页面，由传入的 CommonListBean 决定接口、布局、列表样式与页面类型。
 */
class CommonListFragment : BaseRecyclerViewFragment() {

    companion object {

        /**
         * The bean goes in as a Serializable under Intent_TAG, the same key onCreateView reads, so
         * both sides must keep using that key.
         */
        fun newInstance(type: CommonListBean): CommonListFragment {
            val fragment = CommonListFragment()
            val args = Bundle()
            args.putSerializable(Intent_TAG, type)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Stays null when arguments are missing or hold another type; every override below checks it
     * and then defers to the base class.
     */
    var bean: CommonListBean? = null

    /**
     * Any message, whatever its what value, runs initTestData. Returning false lets the Handler's
     * own handleMessage run as well.
     */
    var handler = Handler(object : Handler.Callback {
        override fun handleMessage(msg: Message?): Boolean {
            initTestData()
            return false
        }
    })

    /**
     * Created only for distribution pages in initDifferentPage; getCommonList skips the header
     * update while it is still null.
     */
    var distribuationHeaderView: DistribuationHeaderView? = null

    /**
     * The bean is taken from the arguments before super.onCreateView runs, so the bean-driven
     * overrides see it whenever they are called after this point.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (null != arguments) {
            val argument = arguments!!.getSerializable(Intent_TAG)

            if (argument is CommonListBean) {
                bean = argument
            }

        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initData adds headers and background first, and initExistData then shows preloaded
        // items. The delayed message runs initTestData, which adds items only when testData is set
        // but still notifies the adapter and runs checkLikstCount.
        this.initData()
        this.initExistData()
        handler.sendEmptyMessageDelayed(1, 500)
    }

    /**
     * <p/>
     * 如果想要默认展示一部分数据时，调用。
     * <p/>
     * 尽量避免跟子类重载产生歧义。
     */
    fun initExistData() {
        // Preloaded items are appended to the adapter. enableAutoRefresh returns false whenever
        // existDataList is set.
        if (null != bean) {
            if (null != bean!!.existDataList) {
                getAdapter()!!.addDataList(bean!!.existDataList!!)
                getAdapter()!!.notifyDataSetChanged()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Log.d("onSaveInstanceState", "onSaveInstanceState")
    }

    /**
     * Uses bean.layoutId only when both the bean and its layoutId are non-null; otherwise the base
     * layout is used.
     */
    override fun getLayoutId(): Int
        {
            if (null != bean) {
                if (null != bean!!.layoutId) {
                    return bean!!.layoutId!!
                }
            }

            return super.getLayoutId()
        }

    /**
     * When testData is set no API is returned, so list content comes from initTestData instead of
     * a request.
     */
    override fun getRequestApiInfo(): IApi?
        {
            if (null != bean) {
                if (null != bean!!.testData) {
                    return null
                }
                return bean!!.apiInfo
            }

            return super.getRequestApiInfo()
        }

    /**
     * Follows the same rule as getRequestApiInfo: test pages get null parameters.
     */
    override fun getParameterMap(): HashMap<String, String>? {
        if (null != bean) {
            if (null != bean!!.testData) {
                return null
            }

            if (null != bean!!.map) {
                // The map is copied into a new HashMap, so changes made by the caller do not reach
                // bean.map.
                return HashMap(bean!!.map)
            }
            return super.getParameterMap()
        }
        return super.getParameterMap()
    }

    override fun getEnabledVHTypes(): ArrayList<VHType>
        {
            if (null != bean) {

                // Returns the bean's own list rather than a copy; without a bean no view-holder
                // type is enabled.
                return bean!!.VHTypes
            }
            return ArrayList()
        }

    override fun enablePullToRefresh(): Boolean {
        if (null != bean) {
            return bean!!.checkAuth(BaseRVAuth.enPullToRefresh)
        }

        return super.enablePullToRefresh()
    }

    override fun enableLoadMore(): Boolean {
        if (null != bean) {
            return bean!!.checkAuth(BaseRVAuth.enMore)
        }
        return super.enableLoadMore()
    }

    override fun enableAutoRefresh(): Boolean {
        if (null != bean) {
            // Preloaded data switches auto refresh off even when the enAutoRefresh flag is set.
            return if (null != bean!!.existDataList) false else bean!!.checkAuth(BaseRVAuth.enAutoRefresh)
        }
        return super.enableAutoRefresh()
    }

    /**
     * A spanCount above 1 gives a grid with that many columns and the bean's padding, even when
     * all padding is zero. Otherwise a linear manager is built only if the four paddings sum above
     * zero; for example, spanCount 1 with paddings 0, 0, 8, 8 sums to 16 and gives the padded
     * linear manager. The padding getters read the bean on every call, so they follow later
     * changes to it.
     */
    override fun getLayoutManager(): RecyclerView.LayoutManager?
        {
            if (null != bean) {
                if (bean!!.spanCount > 1) {
                    return object : GridLayoutManager(activity, bean!!.spanCount) {
                        override fun getPaddingTop(): Int {
                            return bean!!.paddingTop
                        }

                        override fun getPaddingBottom(): Int {
                            return bean!!.paddingBottom
                        }

                        override fun getPaddingLeft(): Int {
                            return bean!!.paddingLeft
                        }

                        override fun getPaddingRight(): Int {
                            return bean!!.paddingRight
                        }
                    }
                }
            }
            if (null != bean) {
                val padding = bean!!.paddingTop + bean!!.paddingBottom + bean!!.paddingLeft + bean!!.paddingRight
                if (padding > 0) {
                    return object : LinearLayoutManager(activity) {
                        override fun getPaddingTop(): Int {
                            return bean!!.paddingTop
                        }

                        override fun getPaddingBottom(): Int {
                            return bean!!.paddingBottom
                        }

                        override fun getPaddingLeft(): Int {
                            return bean!!.paddingLeft
                        }

                        override fun getPaddingRight(): Int {
                            return bean!!.paddingRight
                        }
                    }
                }

            }


            return super.getLayoutManager()
        }

    /**
     * Grids get GridSpacingItemDecoration sized by spanCount and dividerHeight. Any other page
     * with a bean gets linear spacing, even when dividerHeight is zero.
     */
    override fun getItemDecoration(): RecyclerView.ItemDecoration?
        {
            if (null != bean) {
                if (bean!!.spanCount > 1) {
                    return GridSpacingItemDecoration(bean!!.spanCount, bean!!.dividerHeight, false)
                }
            }

            return if (null != bean) LinearSpacesItemDecoration(bean!!.dividerHeight) else super.getItemDecoration()
        }

    /**
     * Always returns the same list the base class produced. The page-type branches only change
     * items in place or update header views, and each null guard simply returns that list
     * unchanged.
     */
    override fun getCommonList(result: CommonResp, byUser: Boolean?): List<*>? {
        val list = super.getCommonList(result, byUser)

        var type: PageType? = null
        if (null != bean) {
            type = bean!!.pageType
        }
        if (null != type) {
            when (type) {
                PageType.single_select -> {

                    if (null == list) {
                        return list
                    }

                    if (null == activity!!.intent) {
                        return list
                    }

                    if (null == activity!!.intent.extras) {
                        return list
                    }

                    // The total comes from the host activity's extras under the key "int"; getInt
                    // gives 0 when the key is absent.
                    val total = activity!!.intent.extras!!.getInt("int")

                    var couponActivity: CommonListActivity? = null
                    if (activity!! is CommonListActivity) {
                        couponActivity = activity as CommonListActivity
                    }

                    for (item in list) {
                        if (item is CouponBean) {
                            item.total = total
                            // A coupon is selected only when the host is a CommonListActivity
                            // holding a couponBean whose id equals this item's id. For example, a
                            // host coupon id "7" marks only items with id "7", and every other
                            // CouponBean gets false. Non-coupon items are left untouched.
                            item.select = null != couponActivity && null != couponActivity.couponBean && null != item.id && item.id!!.equals(couponActivity.couponBean!!.id!!)
                        }
                    }
                }

                PageType.comment -> {
                    if (result is PostsResp) {
                        if (null == result.score) {
                            return list
                        }

                        if (null == presenter) {
                            return list
                        }

                        if (null == presenter!!.mView) {
                            return list
                        }

                        if (null == presenter!!.mView.recyclerView) {
                            return list
                        }

                        if (null == presenter!!.mView.recyclerView.mHeaderViews) {
                            return list
                        }

                        // Every CommontHeadView among the header views receives the score, not
                        // just the first one.
                        for (view in presenter!!.mView.recyclerView.mHeaderViews) {
                            if (view is CommontHeadView) {
                                view.setData(result.score!!)
                            }
                        }
                    }
                }

                PageType.distribution -> {
                    if (result is DistributionResp) {

                        // The header exists only when initDifferentPage ran for a distribution
                        // page.
                        if (null == distribuationHeaderView) {
                            return list
                        }

                        distribuationHeaderView!!.setData(result)
                    }
                }
            }
        }
        return list
    }

    /**
     * <p/>
     * 按页面类型添加头部，并设置列表背景色。
     */
    fun initData() {
        // The header and background steps reach the recycler view through presenter!!, so this
        // must run after the presenter and its view exist.
        if (null == this.bean) {
            return
        }

        this.initDifferentPage(this.bean!!)

        if (bean!!.backgroundColor != null) {
            // An Int is treated as a color resource id and resolved with getColor. A String is
            // parsed by Color.parseColor, for example "#FFFFFF". Values of any other type leave
            // the background unchanged.
            if (bean!!.backgroundColor is Int) {
                presenter!!.mView.recyclerView.setBackgroundColor(activity!!.resources.getColor(bean!!.backgroundColor as Int))
            } else if (bean!!.backgroundColor is String) {
                presenter!!.mView.recyclerView.setBackgroundColor(Color.parseColor(bean!!.backgroundColor!!.toString()))
            }
        }
    }

    private fun initDifferentPage(bean: CommonListBean) {
        // A null pageType adds no header. Page types other than distribution and comment also add
        // none.
        val pageType = bean.pageType ?: return

        when (pageType) {
            PageType.distribution -> {
                distribuationHeaderView = DistribuationHeaderView(activity!!)
                presenter!!.mView.recyclerView.addHeaderView(distribuationHeaderView)
            }
            PageType.comment -> {
                presenter!!.mView.recyclerView.addHeaderView(CommontHeadView(activity!!))
            }
            else -> {
            }
        }
    }

    /**
     * <p/>
     * 测试专用：按 testData 类型填充测试数据。
     */
    fun initTestData() {
        // Each branch builds 20 items, because 0..19 is inclusive, all with the same view-holder
        // type. The local bean inside each loop shadows the fragment's bean field. A testData
        // value with no branch adds an empty list.
        if (null != bean) {

            val modelList = ArrayList<ViewHolderBean>()

            val data = bean!!.testData
            if (null != data) {
                when (data) {
                    TestData.expertList -> {
                        for (i in 0..19) {

                            val type = VHType.VH_EXPERT

                            val bean = UserBean()
                            bean.icon = "http://articles.leetcode.com/wp-content/uploads/2015/03/touxiang.png"
                            bean.nick = "专家姓名"
                            bean.label = "标签"
                            bean.desc = "这是专家的描述，测试填充数据。这是专家的描述，测试填充数据。这是专家的描述，测试填充数据。这是专家的描述，测试填充数据。这是专家的描述，测试填充数据。这是专家的描述，测试填充数据。"

                            val model = ViewHolderBean(type, bean)

                            modelList.add(model)
                        }
                    }

                    TestData.newsList -> {
                        for (i in 0..19) {

                            val type = VHType.VH_NEWS_LIST

                            val bean = PostBean()
                            bean.article = NewsBean()
                            val newsBean = bean.article
                            newsBean!!.title = "测试数据资讯标题"
                            // Every item gets the current time as its date, so all 20 items show
                            // roughly the same date.
                            bean.date = System.currentTimeMillis()
                            bean.type = 3
                            bean.readNum = 10
                            bean.commentNum = 10

                            val model = ViewHolderBean(type, bean)

                            modelList.add(model)
                        }
                    }

                    TestData.qaList -> {
                        for (i in 0..19) {

                            val type = VHType.VH_QA_LIST

                            val bean = PostBean()
                            bean.qu = QuestionBean()
                            val questionBean = bean.qu
                            questionBean!!.title = "测试数据问答标题"
                            bean.type = 1
                            bean.date = System.currentTimeMillis()
                            bean.readNum = 10
                            bean.commentNum = 10

                            val model = ViewHolderBean(type, bean)

                            modelList.add(model)
                        }
                    }
                    else -> {}
                }
            }

            if (null != getAdapter()) {
                getAdapter()!!.addDataList(modelList)
            }

            if (null != getAdapter()) {
                getAdapter()!!.notifyDataSetChanged()
            }

            // Runs even when modelList is empty, letting the view recheck its item count after any
            // test-data pass.
            presenter!!.mView.checkLikstCount()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // When a page started with WAIT_FISISH comes back with FINISH_LAST_PAGE, this page passes
        // the same result on and closes too. A chain of such pages therefore closes one after
        // another.
        if (requestCode == RequestCodeNew.WAIT_FISISH.code && resultCode == ResultCode.FINISH_LAST_PAGE.code) {
            activity!!.setResult(ResultCode.FINISH_LAST_PAGE.code)
            activity!!.finish()
        }
    }
}
