package com.sylaza.driver.seller

import com.sylaza.driver.seller.ui.activity.user.LoginActivity
import com.sylaza.driver.seller.ui.activity.user.MainActivity
import org.junit.Test

class StartTest : AppTestBase() {
    @Test
    fun launcherReachesLoginThenMainWithTheStoreData() {
        launch()
        waitFor("the login screen") { top is LoginActivity }
        loginAsStoreUser()
        waitFor("home shows the newest order") { top is MainActivity && shows("最新订单") }
        println(dump(top.window.decorView))
        screenshot("start_home")
        println(texts())
    }
}
