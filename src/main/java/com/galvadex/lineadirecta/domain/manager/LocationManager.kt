/*
 * requestLocationUpdates returns an Int, and stopLocationUpdates takes an Int listener id that
 * defaults to 0 and answers with a Boolean.
 */
package com.galvadex.lineadirecta.domain.manager

import com.galvadex.lineadirecta.domain.map.MapLocation

interface LocationManager {

    fun requestLocationUpdates(updateRequired: Boolean,
                               onLocationReceivedFunction: (MapLocation) -> Unit): Int

    fun stopLocationUpdates(locationListenerID: Int = 0): Boolean
}
