/*
 * Fires a browsable VIEW intent carrying an mlink URI and checks that the package manager resolves
 * it to UriActivity. It then starts that activity and reads, by reflection, the type and id query
 * values the activity keeps in static fields after it finishes.
 */
package com.sylaza.driver.seller.link

import android.content.Intent
import android.net.Uri
import com.sylaza.driver.seller.AppTestBase
import com.sylaza.driver.seller.ui.activity.UriActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class DeepLinkTest : AppTestBase() {
    @Test
    fun linkSceneIsStoredAndTheActivityFinishes() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("mlink://com.sylaza.driver.seller/open?type=3&id=o1001"))
                .addCategory(Intent.CATEGORY_BROWSABLE)
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)!!.activityInfo.name
        assertEquals(UriActivity::class.java.name, target)
        val activity = start(UriActivity::class.java, link)
        assertTrue(activity.isFinishing)
        // type and id are static, so get(null) reads them without an instance, and they outlive
        // the finished activity.
        fun stored(name: String) = UriActivity::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null)
        assertEquals(listOf("3", "o1001"), listOf(stored("type"), stored("id")))
    }
}
