/*
 * Delivers the device position to one shared listener. getLocation checks permissions, then takes
 * the newest cached fix among the enabled network and gps providers. Only when neither has a
 * cached fix does it ask the first enabled provider for one fresh update. The listener is read
 * when a result arrives, and nothing is reported when permission, the location service or every
 * provider is missing.
 */
package com.sylaza.driver.seller.utils

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper

/**
 * Locates the device with Android's LocationManager: the newest last known fix of the network or
 * gps provider, else one fresh update. The listener gets longitude and latitude.
 */
object BaiduLocation {
    interface MyLocationListener {
        fun myLocatin(longitude: Double, latitude: Double)
    }

    /**
     * There is one listener for the whole process, because the object is a singleton. Setting
     * another replaces it, and null silences reports.
     */
    private var listener: MyLocationListener? = null

    fun setMyLocationListener(myLocationListener: MyLocationListener?) {
        listener = myLocationListener
    }

    /** Does nothing without a location permission or an enabled provider. */
    @SuppressLint("MissingPermission")
    fun getLocation(context: Context) {
        // Returns only when both permissions are denied; either fine or coarse is enough to go on.
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) return
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return
        // Network comes first in the list, so it is the provider asked for a fresh update when
        // both are enabled.
        val providers = listOf(LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER).filter { manager.isProviderEnabled(it) }
        // Of several cached fixes, the one with the largest time wins. For example, a network fix
        // from a minute ago beats a gps fix from an hour ago.
        val last = providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        if (last != null) return report(last)
        val provider = providers.firstOrNull() ?: return
        manager.requestSingleUpdate(provider, object : LocationListener {
            // Runs on the main looper passed below, so the listener is called on the main thread.
            override fun onLocationChanged(location: Location) = report(location)
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
            override fun onProviderEnabled(provider: String) {}
            override fun onProviderDisabled(provider: String) {}
        }, Looper.getMainLooper())
    }

    private fun report(location: Location) {
        listener?.myLocatin(location.longitude, location.latitude)
    }
}
