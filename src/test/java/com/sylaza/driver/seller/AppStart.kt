package com.sylaza.driver.seller

import org.junit.Test

/**
 * The start command (see README): the backend replacement, then the app from its launcher, as
 * Android would start it; with -Dstart.login=true it first logs in as the seeded store user
 * through the login screen. It saves a screenshot of the screen reached and prints its texts.
 */
class AppStart : AppTestBase() {
    @Test
    fun start() {
        launch()
        if (System.getProperty("start.login") == "true") loginAsStoreUser()
        val until = System.currentTimeMillis() + 3000
        waitFor("the screen to settle") { System.currentTimeMillis() > until }
        val file = screenshot("start")
        println("Screen: ${top.javaClass.simpleName}\nTexts: ${texts()}\nScreenshot: ${file.absolutePath}")
    }
}
