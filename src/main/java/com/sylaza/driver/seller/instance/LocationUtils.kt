/*
 * Asks BaiduLocation for the device position and keeps the latest coordinates as text in singleton
 * state that any caller can read.
 */
package com.sylaza.driver.seller.instance

import android.content.Context

import com.sylaza.driver.seller.utils.BaiduLocation

object LocationUtils {
    var locationStr: String? = null
    /**
     * Measured in milliseconds and compared with the time since lastLocateTime.
     */
    val distanceTime = 10000
    var lastLocateTime: Long? = null

    /**
     * Longitude 116.4 and latitude 39.9 give "{lon:116.4,lat:39.9}".
     */
    private fun setLocation(mylongitude: Double, mylatitude: Double) {
        locationStr = "{lon:" + mylongitude + ",lat:" + mylatitude + "}"
    }

    @JvmOverloads
    fun requestLocation(context: Context, onLocationSuccess: (() -> Unit)? = null) {
        // lastLocateTime is set on the first call, and afterwards only once 10000 ms have passed
        // since it was last set.
        if (lastLocateTime != null) {
            if (System.currentTimeMillis() - lastLocateTime!! >= distanceTime) {
                lastLocateTime = System.currentTimeMillis()
            }
        } else {
            lastLocateTime = System.currentTimeMillis()
        }
        // The listener is set before getLocation runs; each reported fix overwrites locationStr
        // and then calls the optional callback.
        BaiduLocation.setMyLocationListener(object : BaiduLocation.MyLocationListener {
            override fun myLocatin(longitude: Double, latitude: Double) {
                setLocation(longitude, latitude)
                onLocationSuccess?.invoke()
            }
        })

        BaiduLocation.getLocation(context)
    }
}
