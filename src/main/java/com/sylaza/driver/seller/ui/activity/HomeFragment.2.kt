package com.sylaza.driver.seller.ui.activity

import com.sylaza.driver.seller.bean.CommonListBean
import com.sylaza.driver.seller.net.RequestApiInfo
import com.sylaza.driver.seller.ui.activity.base.PageType
import com.sylaza.driver.seller.ui.activity.base.startCommonList
import com.sylaza.driver.seller.ui.viewholder.VHType
import com.sylaza.driver.seller.utils.LoginUtil
import com.sylaza.util.putStr

/**
 * Opens the store's review list. It returns at once when LoginUtil.isGotoLogin() is true. The
 * store id is sent as "store", with "type" set to "4".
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
