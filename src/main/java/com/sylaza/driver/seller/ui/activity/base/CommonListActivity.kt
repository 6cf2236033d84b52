/*
 * Shows a list screen configured by a serialized CommonListBean that the launcher puts in the
 * intent under Intent_TAG. initIntent reads that bean, plus a CouponBean under "bean" when the
 * page type is single_select. onCreate relies on the bean already being set: it builds a
 * CommonListFragment from it, adds a cancel button in single-select mode and sets the title. With
 * no bean, the screen gets no fragment and no title. Results flow back through onActivityResult
 * and the back key. getTempValue and saveTempValue keep per-screen values, falling back to intent
 * extras.
 */
package com.sylaza.driver.seller.ui.activity.base

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import com.sylaza.driver.seller.R
import com.sylaza.driver.seller.base.TitleBaseActivity
import com.sylaza.driver.seller.bean.CommonListBean
import com.sylaza.driver.seller.bean.CouponBean
import com.sylaza.driver.seller.common.panel.PanelInfo
import com.sylaza.driver.seller.common.panel.PanelInfo.ID_COMMON_LIST
import com.sylaza.driver.seller.common.panel.PanelManager
import com.sylaza.driver.seller.field.RequestCodeNew
import com.sylaza.driver.seller.field.ResultCode.FINISH_LAST_PAGE
import com.sylaza.driver.seller.field.ResultCode.REFRESH
import com.sylaza.driver.seller.ui.activity.base.BaseRVAuth.enBackRefresh
import com.sylaza.util.visible
import java.util.HashMap

class CommonListActivity : TitleBaseActivity() {

    var bean: CommonListBean? = null
    var couponBean:CouponBean?= null
    var fragment:CommonListFragment?=null

    override fun getPanelInfo(): PanelInfo {
        return ID_COMMON_LIST
    }

    override fun initIntent() {
        val extras = intent.extras
        if (extras != null) {
            // A missing or differently typed extra leaves bean null, and every later step then
            // skips its work.
            val extra = extras.getSerializable(Intent_TAG)
            if (extra is CommonListBean) {
                bean = extra
            }

            // The coupon is read only after the bean, because the check needs the bean's page
            // type.
            if (bean!=null&&bean!!.pageType== PageType.single_select&&intent != null){
                if (intent.extras!=null){
                    val extra = intent.extras.getSerializable("bean")
                    if (extra is CouponBean) {
                        couponBean = extra
                    }
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if(bean!=null){
            // The fragment is kept in a field so a later REFRESH result can reach it.
            fragment= CommonListFragment.newInstance(bean!!)
            setFragment(R.id.xing_content,fragment)
            if (bean!!.pageType==PageType.single_select){
                mTitleHeaderBar.rightTextView.text="取消"
                visible(mTitleHeaderBar.rightTextView)
                mTitleHeaderBar.rightTextView.setOnClickListener { finish() }
            }
        }

        initData()

    }

    fun initData() {
        if (bean == null) {
            return
        }
        this.initTitle()
    }

    fun initTitle() {
        if(!TextUtils.isEmpty(bean!!.title)){
            setHeaderTitle(bean!!.title!!)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // REFRESH is checked before the request code, so it wins even for a WAIT_FISISH request.
        if (resultCode == REFRESH.code) {
            if (fragment != null) {
                fragment!!.setRefreshing(true)
            }
        } else if (requestCode == RequestCodeNew.WAIT_FISISH.code) {
            if (resultCode == FINISH_LAST_PAGE.code) {
                activity!!.setResult(FINISH_LAST_PAGE.code)
                activity!!.finish()
            }
        }
    }

    public override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //处理事件
            if (bean != null) {
                // The result is set before super handles the back key, so the caller sees REFRESH
                // once this screen closes.
                if (bean!!.checkAuth(enBackRefresh)) {
                    setResult(REFRESH.code)
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    internal var tempValueMap: HashMap<String, Any>? = null

    public fun getTempValue(tag: String): Any? {
        var value: Any? = null
        // A key mapped to null counts as absent and falls through to the intent. With a map of
        // {"a": 1}, getTempValue("b") returns the intent's "b" but does not cache it.
        if (tempValueMap != null && tempValueMap!![tag] != null) {
            value = tempValueMap!![tag]!!
        } else if (intent != null && this.intent.extras != null) {
            val extra = intent.extras.get(tag)
            value = extra
            // the intent value is only cached when no map exists yet
            if (tempValueMap == null) {
                tempValueMap = HashMap()
                tempValueMap!![tag] = extra
            }
        }
        return value
    }

    /**
     * Always writes into the map, creating it first if needed, so later reads of this tag skip the
     * intent.
     */
    public fun saveTempValue(tag: String, value: Any) {
        if (tempValueMap == null) {
            tempValueMap = HashMap()
        }
        if (tempValueMap!![tag] == null) {
            tempValueMap!!.remove(tag)
        }
        tempValueMap!![tag] = value
    }

    internal var rightClickListener: View.OnClickListener = View.OnClickListener { }

}

/**
 * intent字段,传递 CommonListBean对象
 */
var Intent_TAG = "common_list_bean"

fun startCommonList(tabFilter: CommonListBean, requestCode: Int? = null, bundle: Bundle = Bundle()) {
    bundle.putSerializable(Intent_TAG, tabFilter)
    // Without a request code, the panel opens without asking for a result, so onActivityResult of
    // the caller is not triggered.
    if (null == requestCode) {
        PanelManager.getInstance().switchPanel(ID_COMMON_LIST, bundle)
    } else {
        PanelManager.getInstance().switchPanelForResult(ID_COMMON_LIST, requestCode, bundle)
    }
}
