/*
 * Checks VolleyImpl's request encoding and answer parsing, and CommonRequest's loading dialog. A
 * request's fields are packed by mapToJsonString into one encrypted entry, and decode reverses
 * that to read the fields the client adds. handleResponse is fed bodies outside the protocol to
 * show what it returns for each.
 */
package com.sylaza.driver.seller.app

import com.alibaba.fastjson.JSON
import com.sylaza.driver.seller.AppTestBase
import com.sylaza.driver.seller.base.TitleBaseActivity
import com.sylaza.driver.seller.net.RequestApiInfo
import com.sylaza.driver.seller.net.VolleyImpl
import com.sylaza.driver.seller.net.interfaces.IReqHandler
import com.sylaza.driver.seller.net.resp.StoreResp
import com.sylaza.driver.seller.utils.CommonRequest
import com.sylaza.driver.seller.utils.DesEncrypt
import com.sylaza.driver.seller.utils.LoginUtil
import com.sylaza.driver.seller.utils.SystemParameter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** The protocol under every request: the fields and encryption of a request, the reading of an answer. */
class VolleyImplTest : AppTestBase() {
    /**
     * Decrypts the MESSAGE entry with DesEncrypt.getDesString and parses the result as fastjson
     * JSON.
     */
    private fun decode(params: Map<String, String>) = JSON.parseObject(DesEncrypt.getDesString(params[VolleyImpl.MESSAGE]))

    @Test
    fun requestCarriesTheClientFieldsEncrypted() {
        val params = VolleyImpl.mapToJsonString(hashMapOf("account" to "13800000000"), RequestApiInfo.LOGIN.type)
        // The whole request travels in that single encrypted entry; no field is sent in clear.
        assertEquals(setOf("m"), params.keys)
        val json = decode(params)
        assertEquals("13800000000", json.getString("account"))
        assertEquals("android", json.getString("clienttype"))
        assertEquals("store", json.getString("queryFrom"))
        assertEquals("${SystemParameter.getVersionCode()}", json.getString("clientversion"))
        // The device id is longer than a 36-character UUID string.
        assertTrue(json.getString("imei").length > 36)
        // With no stored user, no userId is added.
        assertFalse(json.containsKey("userId"))
        // logged in (a stored user), the user's id goes along, and the device id stays the same
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("user", """{"id":"u1"}""").commit()
        // Null params still get the client fields; userId comes from the stored "login"
        // preferences, and the device id is the same across calls and equals LoginUtil.iMEI.
        val again = decode(VolleyImpl.mapToJsonString(null, RequestApiInfo.GET_USER_INFO.type))
        assertEquals("u1", again.getString("userId"))
        assertEquals(json.getString("imei"), again.getString("imei"))
        assertEquals(LoginUtil.iMEI, again.getString("imei"))
    }

    @Test
    fun commonRequestAnswersWithoutItsErrorDisplayAndLeavesNoLoadingShown() {
        val main = loginAsStoreUser() as TitleBaseActivity
        var store: StoreResp? = null
        // With showError false the result arrives through the lambda; in both forms no loading
        // dialog is left showing.
        CommonRequest<StoreResp>().request(RequestApiInfo.MY_STORE, showError = false, context = main) { store = it }
        waitFor("the store") { store != null }
        assertFalse(main.loadingDialogIsShowing())
        var answered = false
        CommonRequest<StoreResp>().request(RequestApiInfo.MY_STORE, context = main, handler = object : IReqHandler<StoreResp> {
            override fun onRequestSuccess(data: StoreResp) { answered = true }
            override fun onRequestError(code: Int, errMsg: String?) {}
        })
        waitFor("the handler's answer") { answered }
        assertFalse(main.loadingDialogIsShowing())
    }

    @Test
    fun answersThatAreNotTheProtocolAreCaught() {
        val login = RequestApiInfo.LOGIN
        // An empty body gives a response object with code -1 and a server-error message, not null.
        val empty = VolleyImpl.handleResponse("", true, login)!!
        assertEquals(-1, empty.code)
        assertEquals("服务器返回异常", empty.msg)
        // A body that is not the protocol's JSON, such as an HTML gateway page, gives null.
        assertNull(VolleyImpl.handleResponse("<html>502 Bad Gateway</html>", true, login))
    }
}
