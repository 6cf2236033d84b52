package com.sylaza.driver.seller

import com.tencent.bugly.beta.Beta
import com.tencent.bugly.beta.UpgradeInfo
import com.tencent.bugly.beta.download.DownloadTask
import com.tencent.bugly.proguard.B
import com.tencent.bugly.proguard.x
import com.tencent.bugly.proguard.y
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Replaces Bugly's Beta.checkUpgrade and Beta.startDownload, the app's two upgrade calls that do
 * nothing under Robolectric: Bugly starts its upgrade module only in the process named like the
 * package, and reads that name from /proc/<pid>/cmdline, which the JVM lacks (checkUpgrade then
 * fails inside Bugly); nor could its upgrade server be reached. A check hands Beta.upgradeListener
 * the upgrade published here (none unless a test publishes one), as Bugly does after asking its
 * server; a download is counted.
 */
@Implements(Beta::class)
class BuglyUpgrade {
    companion object {
        var published: UpgradeInfo? = null
        var downloads = 0

        @JvmStatic @Implementation
        fun checkUpgrade() = Beta.upgradeListener?.onUpgrade(0, published, true, false)

        @JvmStatic @Implementation
        fun startDownload(): DownloadTask? {
            downloads++
            return null
        }

        /** Publishes a newer version with its feature text on the upgrade service. */
        fun publish(feature: String) {
            published = UpgradeInfo(B().apply { j = y(); k = x(); q = HashMap() }).apply { newFeature = feature }
        }
    }
}
