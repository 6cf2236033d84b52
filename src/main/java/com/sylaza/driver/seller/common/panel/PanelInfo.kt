/*
 * Registry of app screens with 27 constants, each carrying the Activity class that implements it
 * and a PanelLevel. Only ID_HOME is PANEL_LEVEL_ROOT. The other 26 are PANEL_LEVEL_CHILDREN, and
 * no entry uses PANEL_LEVEL_FORCE_LOGIN. Every activityClass is distinct, so looking an entry up
 * by class finds at most one match, and adding a second entry for an existing class would end
 * that.
 */
package com.sylaza.driver.seller.common.panel

import com.sylaza.driver.seller.common.panel.PanelLevel.PANEL_LEVEL_CHILDREN
import com.sylaza.driver.seller.common.panel.PanelLevel.PANEL_LEVEL_ROOT
import com.sylaza.driver.seller.ui.activity.QrCodeScanActivity
import com.sylaza.driver.seller.ui.activity.WelcomeActivity
import com.sylaza.driver.seller.ui.activity.base.BigImageViewPageActivity
import com.sylaza.driver.seller.ui.activity.base.CommonListActivity
import com.sylaza.driver.seller.ui.activity.business.AddBaseActivity
import com.sylaza.driver.seller.ui.activity.order.AddRepairProductActivity
import com.sylaza.driver.seller.ui.activity.order.OrderCommentActivity
import com.sylaza.driver.seller.ui.activity.order.ReapirPorductListActivity
import com.sylaza.driver.seller.ui.activity.order.RepairProjectListActivity
import com.sylaza.driver.seller.ui.activity.order.SelectDateActivity
import com.sylaza.driver.seller.ui.activity.set.BaseTabActivity
import com.sylaza.driver.seller.ui.activity.set.ChangePhoneActivity
import com.sylaza.driver.seller.ui.activity.set.ChangePwdActivity
import com.sylaza.driver.seller.ui.activity.set.MySettingActivity
import com.sylaza.driver.seller.ui.activity.store.OrderDetailActivity
import com.sylaza.driver.seller.ui.activity.store.ProfitActivity
import com.sylaza.driver.seller.ui.activity.store.ProfitDetailActivity
import com.sylaza.driver.seller.ui.activity.store.ServiceDetailActivity
import com.sylaza.driver.seller.ui.activity.store.StoreChartActivity
import com.sylaza.driver.seller.ui.activity.user.EditSingleProfileActivity
import com.sylaza.driver.seller.ui.activity.user.LoginActivity
import com.sylaza.driver.seller.ui.activity.user.MainActivity
import com.sylaza.driver.seller.ui.activity.user.MyProfileActivity
import com.sylaza.driver.seller.ui.activity.user.ServiceSwitchActivity
import com.sylaza.driver.seller.ui.activity.user.StoreManageActivity
import com.sylaza.driver.seller.ui.activity.user.UserDetailActivity
import com.sylaza.driver.seller.webview.CommonWebViewActivity

/**
 * 功能页面枚举：对应的 Activity 类及页面层级
 */


enum class PanelInfo(var activityClass: Class<*>, var level: PanelLevel) {
    /**
     * Each entry pairs a screen id with the Activity class it opens and its page level.
     * activityClass and level are var on shared enum constants, so reassigning either changes it
     * app-wide for every caller. Renaming an entry changes name(), and reordering changes
     * ordinal(), wherever those values are stored or compared.
     */
    ID_WEB(CommonWebViewActivity::class.java, PANEL_LEVEL_CHILDREN),
    /**
     * Declared right after ID_WEB, so its ordinal is 1 and ID_HOME's is 2; inserting entries above
     * shifts both.
     */
    ID_WELCOME(WelcomeActivity::class.java, PANEL_LEVEL_CHILDREN),
    /**
     * The sole PANEL_LEVEL_ROOT entry, so a check for level == PANEL_LEVEL_ROOT matches only this
     * constant.
     */
    ID_HOME(MainActivity::class.java, PANEL_LEVEL_ROOT),
    ID_SETTING(MySettingActivity::class.java, PANEL_LEVEL_CHILDREN),
    ID_BIGIMAGE(BigImageViewPageActivity::class.java, PANEL_LEVEL_CHILDREN),
    ID_MY_PROFILE(MyProfileActivity::class.java, PANEL_LEVEL_CHILDREN),
    /**
     * The login screen is an ordinary child level here, not PANEL_LEVEL_FORCE_LOGIN.
     */
    ID_LOGIN(LoginActivity::class.java, PANEL_LEVEL_CHILDREN),
    ID_CHANGE_PWD(ChangePwdActivity::class.java, PANEL_LEVEL_CHILDREN),
    /**
     * The id is named for nick-name editing but is bound to the general EditSingleProfileActivity;
     * changing the class here redirects every use of this id.
     */
    ID_EDIT_NICK_NAME(EditSingleProfileActivity::class.java, PANEL_LEVEL_CHILDREN),
    ID_ADD_BASE(AddBaseActivity::class.java, PANEL_LEVEL_CHILDREN),
    /**
     * The bind-phone id reuses ChangePhoneActivity, and no other entry points to that class.
     */
    ID_BIND_PHONE(ChangePhoneActivity::class.java, PANEL_LEVEL_CHILDREN),
    /**
     * ID_COMMON_LIST and ID_BASE_TAB open shared list and tab host activities rather than
     * screen-specific ones.
     */
    ID_COMMON_LIST(CommonListActivity::class.java, PANEL_LEVEL_CHILDREN),
    ID_BASE_TAB(BaseTabActivity::class.java, PANEL_LEVEL_CHILDREN),
    ID_SELECT_DATE(SelectDateActivity::class.java, PANEL_LEVEL_CHILDREN),
    ID_STORE_MANAGE(StoreManageActivity::class.java, PANEL_LEVEL_CHILDREN),
    ID_SERVICE_SWITCH(ServiceSwitchActivity::class.java, PANEL_LEVEL_CHILDREN),
    ID_SERVICE_DETAIL(ServiceDetailActivity::class.java, PANEL_LEVEL_CHILDREN),
    /**
     * ID_ORDER_DETAIL opens OrderDetailActivity from the store package, while
     * ID_ORDER_COMMENT_DETAIL uses a class from the order package.
     */
    ID_ORDER_DETAIL(OrderDetailActivity::class.java, PANEL_LEVEL_CHILDREN),
    ID_PROFIT(ProfitActivity::class.java, PANEL_LEVEL_CHILDREN),
    ID_USER_DETAIL(UserDetailActivity::class.java, PANEL_LEVEL_CHILDREN),
    ID_QR_CODE_SCAN(QrCodeScanActivity::class.java, PANEL_LEVEL_CHILDREN),
    ID_PROFIT_DETAIL(ProfitDetailActivity::class.java, PANEL_LEVEL_CHILDREN),
    ID_ORDER_COMMENT_DETAIL(OrderCommentActivity::class.java, PANEL_LEVEL_CHILDREN),
    ID_STORE_CHART(StoreChartActivity::class.java, PANEL_LEVEL_CHILDREN),
    ID_REPAIR_PROJECT_LIST(RepairProjectListActivity::class.java, PANEL_LEVEL_CHILDREN),
    ID_ADD_REPAIR_PRODUCT(AddRepairProductActivity::class.java, PANEL_LEVEL_CHILDREN),
    /**
     * Last constant, with no trailing comma or semicolon, so a new entry added after it needs a
     * comma here.
     */
    ID_SELECT_REPAIR_PRODUCT(ReapirPorductListActivity::class.java, PANEL_LEVEL_CHILDREN)
}
