package com.sylaza.driver.seller.app

import com.alibaba.fastjson.JSON
import com.sylaza.driver.seller.App
import com.sylaza.driver.seller.AppTestBase
import com.sylaza.driver.seller.bean.UpdateResponse
import com.sylaza.driver.seller.net.RequestApiInfo
import com.sylaza.driver.seller.net.VolleyImpl
import com.sylaza.driver.seller.net.resp.UserResponse
import com.sylaza.driver.seller.utils.DesEncrypt
import com.sylaza.driver.seller.utils.LoginUtil
import com.sylaza.driver.seller.utils.SystemParameter
import com.sylaza.driver.seller.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** The protocol under every request: the fields and encryption of a request, the reading of an answer. */
class VolleyImplTest : AppTestBase() {
    private fun decode(params: Map<String, String>) = JSON.parseObject(DesEncrypt.getDesString(params[VolleyImpl.MESSAGE]))

    /** What the backend replacement answers to the app's own request, as the body Volley receives. */
    private fun answer(api: RequestApiInfo, vararg params: Pair<String, String>): String {
        val form = VolleyImpl.mapToJsonString(hashMapOf(*params), api.type) + (VolleyImpl.IS_ENCRYPTION_KEY to "1")
        val c = URL(App.hostUrl + api.type).openConnection() as HttpURLConnection
        c.doOutput = true
        c.outputStream.use { out -> out.write(form.entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value, "UTF-8") }.toByteArray()) }
        return c.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    @Test
    fun requestCarriesTheClientFieldsEncrypted() {
        val params = VolleyImpl.mapToJsonString(hashMapOf("account" to "13800000000"), RequestApiInfo.LOGIN.type)
        assertEquals(setOf("m"), params.keys)
        val json = decode(params)
        assertEquals("13800000000", json.getString("account"))
        assertEquals("android", json.getString("clienttype"))
        assertEquals("store", json.getString("queryFrom"))
        assertEquals("${SystemParameter.getVersionCode()}", json.getString("clientversion"))
        assertTrue(json.getString("imei").length > 36)
        assertFalse(json.containsKey("userId"))
        // logged in (a stored user), the user's id goes along, and the device id stays the same
        RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putString("user", """{"id":"u1"}""").commit()
        val again = decode(VolleyImpl.mapToJsonString(null, RequestApiInfo.GET_USER_INFO.type))
        assertEquals("u1", again.getString("userId"))
        assertEquals(json.getString("imei"), again.getString("imei"))
        assertEquals(LoginUtil.iMEI, again.getString("imei"))
    }

    @Test
    fun answersAreReadByTheirCode() {
        val login = RequestApiInfo.LOGIN
        val ok = VolleyImpl.handleResponse(answer(login, "account" to "13800000000", "pwd" to Utils.calc("123456")), true, login)!!
        assertEquals(0, ok.code)
        assertEquals("王店长", (ok.json as UserResponse).user!!.nick)
        val refused = VolleyImpl.handleResponse(answer(login, "account" to "13800000000", "pwd" to Utils.calc("x")), true, login)!!
        assertEquals(1003, refused.code)
        assertEquals("密码错误", refused.msg)
        db.config()["androidMinVersionStore"] = SystemParameter.getVersionCode() + 1
        val update = VolleyImpl.handleResponse(answer(login, "account" to "13800000000", "pwd" to Utils.calc("123456")), true, login)!!
        assertEquals(-98, update.code)
        assertTrue(update.json is UpdateResponse)
        val empty = VolleyImpl.handleResponse("", true, login)!!
        assertEquals(-1, empty.code)
        assertEquals("服务器返回异常", empty.msg)
        assertNull(VolleyImpl.handleResponse("<html>502 Bad Gateway</html>", true, login))
    }
}
