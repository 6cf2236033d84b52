/*
 * Keeps the logged-in user and related settings in memory, backed by SharedPreferences, and loads
 * the user lazily from JSON on first read. Completing a login saves the user, tags the device in
 * JPush with the user id, posts a LoginEvent and pushes the profile to the Unicorn
 * customer-service SDK. Logging out clears the stored user, the JPush tags and the Unicorn
 * session, and posts a LogoutEvent. A device identifier, the pay method and the red-point response
 * are cached here too.
 */
package com.sylaza.driver.seller.utils

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Log
import cn.jpush.android.api.JPushInterface
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.sylaza.driver.seller.App
import com.sylaza.driver.seller.bean.UserBean
import com.sylaza.driver.seller.common.panel.PanelInfo
import com.sylaza.driver.seller.common.panel.PanelManager
import com.sylaza.driver.seller.event.ui.LoginEvent
import com.sylaza.driver.seller.event.ui.LogoutEvent
import com.sylaza.driver.seller.field.RequestCodeNew
import com.sylaza.driver.seller.net.RequestApiInfo
import com.sylaza.driver.seller.net.VolleyImpl
import com.sylaza.driver.seller.net.interfaces.IReqHandler
import com.sylaza.driver.seller.net.resp.RedPointResp
import com.sylaza.util.BusProvider
import com.qiyukf.unicorn.api.RequestCallback
import com.qiyukf.unicorn.api.UICustomization
import com.qiyukf.unicorn.api.Unicorn
import com.qiyukf.unicorn.api.YSFUserInfo
import java.util.UUID

object LoginUtil {
    var storeId: String? = null
    /**
     * In-memory copy of the stored user; null means not loaded yet or logged out.
     */
    private var userBean: UserBean? = null
    private var imei: String? = null
    private var payMethod: Int? = null
    var redPointResp: RedPointResp? = null

    private val userSP: SharedPreferences
        get() = App.getContext().getSharedPreferences("login", Context.MODE_PRIVATE)

    val isLogin: Boolean
        get() {
            // Reading user first loads userBean from preferences, so isLogin is correct after a
            // restart even if nothing else has read the user yet.
            user
            return userBean != null && !userBean!!.id.isNullOrEmpty()
        }

    val user: UserBean?
        get() {
            if (userBean == null) {
                val userStr = userSP.getString("user", "")
                val bean = JSON.parseObject(userStr, UserBean::class.java)
                // If parsing yields null, userBean stays null and the next read tries preferences
                // again.
                if (bean != null) {
                    userBean = bean
                }
            }
            return userBean
        }
    val id: String?
        get() = if (user != null) user!!.id else null

    val imeiSharedPreferences: SharedPreferences
        get() = App.getContext().getSharedPreferences("imei", Context.MODE_PRIVATE)

    /**
     * Returns true and opens the login panel for a result when nobody is logged in, so callers can
     * stop their action; returns false otherwise.
     */
    fun isGotoLogin(): Boolean {
        if (!isLogin) {
            PanelManager.getInstance().switchPanelForResult(PanelInfo.ID_LOGIN, RequestCodeNew.START_LOGIN.code, null)
            return true
        }
        return false
    }

    val payMethond: Int
        get() {
            // Read from preferences once and then cached; defaults to 1 when nothing was saved.
            if (payMethod == null) {
                payMethod = App.getContext().getSharedPreferences("pay_method", Context.MODE_PRIVATE).getInt("pay_method", 1)
            }
            return payMethod!!
        }

    fun checkComplete() {

    }

    fun loginOut(activity: Activity) {
        // The stored user is cleared before LogoutEvent is posted, so listeners already see
        // isLogin as false.
        saveUserBean(null)
        JPushInterface.cleanTags(App.getContext(), 0)
        BusProvider.post(LogoutEvent())
        Unicorn.logout()
    }

    fun LoginComplete(userBean: UserBean) {
        // Saving first means isLogin and id already hold the new user when setJP and LoginEvent
        // listeners read them.
        saveUserBean(userBean)
        if (!TextUtils.isEmpty(userBean.id)) {
            setJP(App.getContext())
        }
        BusProvider.getInstance().post(LoginEvent())
        checkComplete()
        refreshLogonQIYU()
    }

    fun refreshLogonQIYU() {
        // Does nothing when no user is stored.
        val user = user ?: return
        val userInfo = YSFUserInfo()
        userInfo.userId = user.id //用户账号
        // The name field is nick and account joined by a space (nick A, account B gives "A B");
        // account also fills the mobile field, and the other four values are empty.
        userInfo.data = userInfoData(user.nick + " " + user.account, user.account, "", "", "", "").toJSONString()
        val setSuccess = Unicorn.setUserInfo(userInfo, object : RequestCallback<Void> {
            override fun onSuccess(param: Void?) {
                Log.d("setUserInfo", "onSuccess")
            }

            override fun onFailed(code: Int) {
                Log.d("setUserInfo", "onFailed")
            }

            override fun onException(exception: Throwable?) {
                Log.d("setUserInfo", "onException")
            }
        })
        // A false return is only logged; the avatar customization below still runs.
        if (!setSuccess) {
            Log.d("setUserInfo", "onException,用户资料格式不对")
        }

        val uiCustomization = UICustomization()
        //自定义右侧对话框头像
        if (TextUtils.isEmpty(user.icon)) {// 用户默认头像（资源 id）
            uiCustomization.rightAvatar = "android.resource://" + App.getContext().packageName + "/2131231118"
        } else {
            uiCustomization.rightAvatar = user.icon
        }
        // The customization is written into the shared App.ysfOptions rather than passed to
        // Unicorn directly.
        App.ysfOptions.uiCustomization = uiCustomization
    }

    /**
     * The first three entries get index -1, so no index key is written for them; the last three
     * get indexes 0 to 2 plus a label.
     */
    private fun userInfoData(name: String?, mobile: String?, email: String?, auth: String?, card: String?, order: String?): JSONArray {
        val array = JSONArray()
        array.add(userInfoDataItem("real_name", name, false, -1, null, null))
        array.add(userInfoDataItem("mobile_phone", mobile, false, -1, null, null))
        array.add(userInfoDataItem("email", email, false, -1, null, null))

        array.add(userInfoDataItem("real_name_auth", auth, false, 0, "实名认证", null))
        array.add(userInfoDataItem("bound_bank_card", card, false, 1, "绑定银行卡", null))
        array.add(userInfoDataItem("recent_order", order, false, 2, "最近订单", null))
        return array
    }

    /**
     * Key and value are always put, value even when null; hidden is added only when true, index
     * only when non-negative, and label and href only when non-empty.
     */
    private fun userInfoDataItem(key: String, value: Any?, hidden: Boolean, index: Int, label: String?, href: String?): JSONObject {
        val item = JSONObject()
        item["key"] = key//必有
        item["value"] = value//必有
        if (hidden)
            item["hidden"] = hidden//只有true时传递
        if (index >= 0)
            item["index"] = index//排序字段(从0开始)
        if (!TextUtils.isEmpty(label)) {
            item["label"] = label //展示label
        }

        if (!TextUtils.isEmpty(href)) {
            item["href"] = href //设置跳转链接
        }
        return item
    }

    //<editor-fold desc="普通数据">
    private fun saveUserBean(userBean: UserBean?) {
        // A null user is saved as an empty entry rather than by removing the key; the memory copy
        // is updated after the write is queued with apply.
        if (userBean == null)
            userSP.edit().putString("user", "").apply()
        else
            userSP.edit().putString("user", JSON.toJSONString(userBean)).apply()
        LoginUtil.userBean = userBean
    }

    fun updateUserBean(bean: UserBean?) {
        // Accepts the bean only when someone is logged in and the bean has the same non-empty id;
        // any mismatch is dropped without notice.
        if (bean == null || !isLogin || bean.id.isNullOrEmpty() || bean.id != id)
            return
        // Copies uid from the current user so it survives the replacement.
        bean.uid = user!!.uid
        saveUserBean(bean)
    }
    //</editor-fold>

    val iMEI: String?
        get() {
            // Generated only when neither memory nor preferences hold a value: a random UUID
            // followed by the current time in milliseconds, saved to its own preferences file and
            // reused afterwards.
            if (TextUtils.isEmpty(imei)) {
                val imeiSharedPreferences = imeiSharedPreferences
                imei = imeiSharedPreferences.getString("imei", null)
                if (TextUtils.isEmpty(imei)) {
                    imei = UUID.randomUUID().toString() + System.currentTimeMillis().toString()

                    val editor = imeiSharedPreferences.edit()
                    editor.putString("imei", imei)
                    editor.apply()
                }
            }
            return imei
        }

    fun setJP(context: Context) {
        // When logged in, the device is tagged with the user id alone; otherwise tags are reset by
        // passing null.
        if (isLogin && !TextUtils.isEmpty(id))
            JPushInterface.setTags(context, 1, setOf(id))
        else
            JPushInterface.setTags(context, 1, null)
    }

    fun refreshRedPoint(handler: IReqHandler<RedPointResp>? = null,
                        onSuccess: ((result: RedPointResp) -> Unit)? = null) {
        // Without a handler, a successful response is cached in redPointResp before onSuccess
        // runs, and errors are ignored. A supplied handler replaces this one, so redPointResp is
        // not updated.
        VolleyImpl.startVolley(RequestApiInfo.COMMON_CONFIG, null,
                handler ?: object : IReqHandler<RedPointResp> {
                    override fun onRequestSuccess(result: RedPointResp) {
                        redPointResp = result
                        onSuccess?.invoke(result)
                    }

                    override fun onRequestError(code: Int, message: String) {

                    }
                }
        )
    }
}
