package com.galvadex.lineadirecta.data.manager

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import android.os.Looper
import com.galvadex.lineadirecta.domain.manager.LocationManager
import com.galvadex.lineadirecta.domain.map.MapLocation

/**
 * Location fixes from the platform location service (GPS and network providers). The caller must
 * hold the location permission; without it no fix is delivered.
 */
class ContextLocationManager(private val context: Context) : LocationManager {

    private val androidLocationManager: android.location.LocationManager?
        get() = context.getSystemService(Context.LOCATION_SERVICE) as? android.location.LocationManager

    private val listeners = mutableMapOf<Int, LocationListener>()
    private var lastListenerId = 0

    /**
     * With updateRequired false a single fix is delivered: the last known one when there is one,
     * else the next one, and 0 is returned once a known fix was delivered. With updateRequired true
     * every new fix is delivered until stopLocationUpdates is called with the returned id.
     */
    @SuppressLint("MissingPermission")
    override fun requestLocationUpdates(
        updateRequired: Boolean,
        onLocationReceivedFunction: (MapLocation) -> Unit
    ): Int {
        val manager = androidLocationManager ?: return 0
        val providers = PROVIDERS.filter { runCatching { manager.isProviderEnabled(it) }.getOrDefault(false) }

        if (!updateRequired) {
            val lastKnown = try {
                providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
            } catch (e: SecurityException) {
                return 0
            }
            if (lastKnown != null) {
                onLocationReceivedFunction(lastKnown.toMapLocation())
                return 0
            }
        }
        if (providers.isEmpty()) return 0

        val id = synchronized(listeners) { ++lastListenerId }
        val listener = object : LocationListener {
            override fun onLocationChanged(location: Location) {
                if (!updateRequired) stopLocationUpdates(id)
                onLocationReceivedFunction(location.toMapLocation())
            }

            override fun onProviderEnabled(provider: String) {}

            override fun onProviderDisabled(provider: String) {}

            @Deprecated("Deprecated in Java")
            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
        }
        return try {
            providers.forEach {
                manager.requestLocationUpdates(it, MIN_TIME_MILLIS, MIN_DISTANCE_METERS, listener, Looper.getMainLooper())
            }
            synchronized(listeners) { listeners[id] = listener }
            id
        } catch (e: SecurityException) {
            manager.removeUpdates(listener)
            0
        }
    }

    /**
     * Stops the updates of that id; 0 stops every request of this manager. False when nothing was
     * registered under the id.
     */
    override fun stopLocationUpdates(locationListenerID: Int): Boolean {
        val removed = synchronized(listeners) {
            if (locationListenerID == 0) {
                listeners.values.toList().also { listeners.clear() }
            } else {
                listOfNotNull(listeners.remove(locationListenerID))
            }
        }
        removed.forEach { androidLocationManager?.removeUpdates(it) }
        return removed.isNotEmpty()
    }

    private fun Location.toMapLocation() = MapLocation(lat = latitude, long = longitude)

    private companion object {
        val PROVIDERS = listOf(
            android.location.LocationManager.GPS_PROVIDER,
            android.location.LocationManager.NETWORK_PROVIDER
        )
        const val MIN_TIME_MILLIS = 5000L
        const val MIN_DISTANCE_METERS = 10f
    }
}
