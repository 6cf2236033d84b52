/*
 * Builds request parameter maps for the user, login and password endpoints. Each map goes to
 * VolleyImpl.startVolley with a RequestApiInfo entry and the caller's handler, so results come
 * back only through that handler. getMyInfo chains onto getUserInfo and writes the returned user
 * into LoginUtil.
 */
package com.sylaza.driver.seller.net

import com.sylaza.driver.seller.net.interfaces.IReqHandler
import com.sylaza.driver.seller.net.resp.UserResponse
import com.sylaza.driver.seller.utils.LoginUtil
import com.sylaza.driver.seller.utils.Utils

object SylaZaApi {

    fun getUserInfo(uid: String?, handler: IReqHandler<UserResponse>) {
        val map = HashMap<String, String>()
        // A null uid leaves the map empty, so the user-info request is sent with no id parameter.
        uid?.let { map["id"] = uid }
        VolleyImpl.startVolley(RequestApiInfo.GET_USER_INFO, map, handler)
    }

    fun getMyInfo() {
        // Without a login no request is made. Errors from the request are dropped by the empty
        // handler, which leaves LoginUtil's stored user unchanged.
        if (!LoginUtil.isLogin) return
        getUserInfo(LoginUtil.id, object : IReqHandler<UserResponse> {
            override fun onRequestSuccess(result: UserResponse) {
                LoginUtil.updateUserBean(result.user)
            }

            override fun onRequestError(code: Int, message: String) {

            }
        })
    }

    fun login(
        userName: String,
        password: String,
        handler: IReqHandler<*>
    ) {
        val map = HashMap<String, String>()
        map["account"] = userName
        map["pwd"] = password
        VolleyImpl.startVolley(
            RequestApiInfo.LOGIN,
            map,
            handler
        )
    }

    fun checkTel(tel: String, handler: IReqHandler<*>) {
        val map = HashMap<String, String>()
        map["account"] = tel
        VolleyImpl.startVolley(RequestApiInfo.V3_CHECK_TEL_REG, map, handler)
    }

    fun forgetPWD(tel: String, pwd: String, handler: IReqHandler<*>){
        val map = HashMap<String, String>()
        map["account"] = tel
        // newPwd carries the result of Utils.calc(pwd) rather than the input as typed.
        map["newPwd"] = Utils.calc(pwd)
        VolleyImpl.startVolley(RequestApiInfo.FORGET_PASSWORD, map, handler)
    }

    fun changeMyProfile(map: MutableMap<String,String>, handler: IReqHandler<*>){
        // The caller's map is passed on as given, with no keys added.
        VolleyImpl.startVolley(RequestApiInfo.USER_INFO_EDIT, map, handler)
    }
}
