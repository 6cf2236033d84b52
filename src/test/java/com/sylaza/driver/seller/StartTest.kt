/*
 * Drives a cold start from the launcher: the test waits for the login screen, logs in the store
 * user, then requires the main screen to show the newest order and its tab labels last.
 */
package com.sylaza.driver.seller

import com.sylaza.driver.seller.ui.activity.user.LoginActivity
import com.sylaza.driver.seller.ui.activity.user.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class StartTest : AppTestBase() {
    @Test
    fun launcherReachesLoginThenTheMainTabsWithTheStoreData() {
        launch()
        waitFor("the login screen") { top is LoginActivity }
        loginAsStoreUser()
        waitFor("home shows the store's newest order") { top is MainActivity && shows("最新订单") && shows("用户") }
        assertEquals(listOf("首页", "消息", "我的"), texts().takeLast(3))
        screenshot("start_home")
    }
}
