/*
 * Serializable settings for a generic list page: title, test data, API, view holder types, layout,
 * padding, grid span and a bit mask of enabled behaviours. The constructor copies its arguments
 * into the fields, turns on BaseRVAuth.enMore and enAutoRefresh, and sets spanCount to 1. Callers
 * add behaviours with setAuth and query them with checkAuth. Because setAuth only ORs bits in, no
 * shown method clears a flag.
 */
package com.sylaza.driver.seller.bean

import com.sylaza.driver.seller.ui.activity.base.BaseRVAuth
import com.sylaza.driver.seller.ui.activity.base.PageType
import com.sylaza.driver.seller.ui.activity.base.TestData
import com.sylaza.driver.seller.ui.viewholder.VHType
import com.sylaza.interfaces.IApi
import java.io.Serializable

/**
 * mVHType is a vararg in the middle of the list, so layoutId can only be passed by name.
 */
class CommonListBean(title: String? = null, testData: TestData? = null, apiInfo: IApi? = null, vararg mVHType: VHType, layoutId: Int? = null) : Serializable {

    var title: String? = null//标题
    var backgroundColor: Any? = null//背景颜色
    /**
     * 测试数据类型
     */
    var testData: TestData? = null
    /**
     * API
     */
    var apiInfo: IApi? = null
    var VHTypes:ArrayList<VHType> = ArrayList()
    var layoutId: Int? = null
    var rightText: String? = null
    /**
     * Bit mask of BaseRVAuth authInt values; it starts at 0, but init sets two flags.
     */
    internal var authority: Int = 0
    var pageType: PageType? = null
    var existDataList: List<Serializable>? = null

    var dividerHeight: Int = 0
    var spanCount: Int = 0
    var paddingLeft: Int = 0
    var paddingRight: Int = 0
    var paddingTop: Int = 0
    var paddingBottom: Int = 0

    var map:HashMap<String, String>? = null

    init {
        this.title = title
        this.testData = testData
        this.apiInfo = apiInfo
        this.layoutId = layoutId
        mVHType.forEach {
            VHTypes.add(it)
        }
        setAuth(BaseRVAuth.enMore,BaseRVAuth.enAutoRefresh)//默认刷新加载更多
        spanCount = 1
    }

    /**
     * Sets each flag's authInt bit in authority; a flag that is already set stays as it is.
     */
    fun setAuth(vararg auth: BaseRVAuth) {
        auth.forEach {
            authority = authority or it.authInt
        }
    }

    /**
     * Infix and binds tighter than ==, so this is true only when every bit of auth.authInt is set
     * in authority. For example, with authority 0b0110 and authInt 0b0010, 0b0110 and 0b0010 is
     * 0b0010, so the result is true.
     */
    fun checkAuth(auth: BaseRVAuth): Boolean {
        return authority and auth.authInt == auth.authInt
    }
}
