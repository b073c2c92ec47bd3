/*
 * Declares the map operations: attaching to a fragment, switching interaction and display flags,
 * drawing markers, vehicle and routes, and moving or centring the camera. Positions go in as
 * MapLocation, and map taps come back through the callback registered with setMapClickedCallback.
 */
package com.galvadex.lineadirecta.domain.map

import com.galvadex.lineadirecta.domain.model.LocationModel
import com.galvadex.lineadirecta.domain.model.PoliceModel

interface Map {

    fun attachFragment(mapFragmentId: Int)

    fun setStaticMap(enable: Boolean)

    fun setClickable(clickable: Boolean)

    fun setPrintDefaultMarker(defaultMarker: Boolean)

    fun setBottomPadding(padding: Int)

    fun showUserMarker()

    fun setVehicle(vehicle: PoliceModel.Type)

    fun enableShowCurrentLocation(enable: Boolean)

    /**
     * positionState chooses the camera handling, and clearMap and drawMarker default to true
     * unless the caller passes false.
     */
    fun setLocation(
        mapLocation: MapLocation?,
        positionState: MapLocationType,
        onMapClicked: Boolean,
        clearMap: Boolean = true,
        drawMarker: Boolean = true
    )

    fun setMapClickedCallback(blockFunction: ((MapLocation) -> Unit)?)

    fun paintMarker(lat: Double, lng: Double, clearMap: Boolean = true)

    /**
     * centered defaults to true when omitted.
     */
    fun paintVehicleAndTowMarker(
        userLocation: MapLocation,
        towLocation: MapLocation,
        centered: Boolean = true
    )

    fun moveCameraToUser(mapClicked: Boolean)

    fun centerCameraOnUser(userPosition: MapLocation?, zoom: Float)

    fun centerOnUserCurrentLocation(auxLocation: MapLocation? = null)

    /**
     * The result is nullable, so callers must handle a missing camera position.
     */
    fun getCurrentPositionCamera(): Pair<Double, Double>?

    fun drawRoutes(locations: List<LocationModel>)
}
