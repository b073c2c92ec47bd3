/*
 * Wraps the Google Maps SDK behind the app's domain `Map` interface so screens can place markers,
 * routes and camera moves without touching the SDK. The SDK map arrives asynchronously, so most
 * setters first store their value in a field and apply it only if the map already exists.
 * `onMapReady` then replays the stored state in a fixed order. Marker icons are drawn from vector
 * drawables into bitmaps. The icon is chosen by the default-marker flag first and the police
 * vehicle type second. Map taps store the tapped point, paint a marker there and forward the point
 * to the registered callback.
 */
package com.galvadex.lineadirecta.data.map

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.TypedValue
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.data.MAP_PADDING
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.map.Map
import com.galvadex.lineadirecta.domain.map.MapLocation
import com.galvadex.lineadirecta.domain.map.MapLocationType
import com.galvadex.lineadirecta.domain.model.LocationModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions

class GoogleMap(private val fragmentContainer: Fragment) : Map, OnMapReadyCallback {

    /**
     * Null until onMapReady runs; every use goes through a safe call, so calls made earlier only
     * update the fields below.
     */
    private var map: com.google.android.gms.maps.GoogleMap? = null

    private var mapClickedCallback: ((MapLocation) -> Unit?)? = null

    /**
     * Last location given to setLocation or picked by a tap; onMapReady re-centres on it and may
     * draw its marker.
     */
    private var mapLocation: MapLocation? = MapLocation()
    private var currentLocationShow: Boolean = true
    private var showLocationMarker: Boolean = false
    private var staticMap: Boolean = false
    private var bottomPadding: Int = 0
    private var clickable: Boolean = true
    /**
     * Selects the tow car or motorbike icon in paintMarker when printDefaultMarker is off.
     */
    private var vehicle: PoliceModel.Type? = null
    private var printDefaultMarker: Boolean = false

    override fun attachFragment(mapFragmentId: Int) {
        // The id must resolve to a SupportMapFragment in the child fragment manager, otherwise the
        // cast throws; the map is delivered later through onMapReady.
        val supportMapFragment =
            fragmentContainer.childFragmentManager.findFragmentById(mapFragmentId) as SupportMapFragment
        supportMapFragment.getMapAsync(this)
    }

    override fun setMapClickedCallback(blockFunction: ((MapLocation) -> Unit)?) {
        mapClickedCallback = blockFunction
    }

    /**
     * The listener is installed only when the map exists; onMapReady calls this again with the
     * stored flag so earlier calls still take effect.
     */
    override fun setClickable(clickable: Boolean) {
        this.clickable = clickable
        if (map != null) {
            map!!.setOnMapClickListener { lng ->
                if (clickable) {
                    mapLocation = MapLocation(lng.latitude, lng.longitude)
                    paintMarker(lng.latitude, lng.longitude)
                    mapClickedCallback?.invoke(
                        MapLocation(
                            lng.latitude,
                            lng.longitude
                        )
                    )
                }
            }
        }
    }

    /**
     * Turning on the my-location layer without location permission makes the SDK throw a
     * SecurityException, so the flag is forced off when coarse location is not granted. The
     * request is still stored for the onMapReady replay, even when the fragment has no context.
     */
    override fun enableShowCurrentLocation(enable: Boolean) {
        var enableShowCurrentLocation = enable
        currentLocationShow = enable
        fragmentContainer.context?.let { context ->
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                map?.uiSettings?.isMyLocationButtonEnabled = false
            } else {
                enableShowCurrentLocation = false
            }
            map?.isMyLocationEnabled = enableShowCurrentLocation
        }
    }

    override fun onMapReady(mapGoogle: com.google.android.gms.maps.GoogleMap) {
        // The replay order matters: the vehicle is restored before any marker is painted so the
        // right icon is used, and the click listener is reinstalled last.
        mapGoogle?.let { gmap ->
            map = gmap
            try {
                // A missing or invalid style resource, or a detached fragment, lands in the catch
                // and leaves the default look.
                gmap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        fragmentContainer.requireContext(),
                        R.raw.style_json
                    )
                )
            } catch (e: Exception) {
                // Keep the default map style
            }
            vehicle?.let {
                setVehicle(it)
            }
            setLocation(mapLocation, MapLocationType.CenterCamera, false)
            setStaticMap(staticMap)
            enableShowCurrentLocation(currentLocationShow)
            showUserMarker()
            setBottomPadding(bottomPadding)
            setClickable(clickable)
            // showLocationMarker is only set by the MoveCamera and ShowPosition cases of
            // setLocation, so the marker is redrawn only for those.
            if (showLocationMarker) {
                mapLocation?.let { location ->
                    paintMarker(location.lat, location.long)
                }
            }
        }
    }

    override fun setBottomPadding(padding: Int) {
        bottomPadding = padding
        // Only the bottom edge is padded, which shifts the map controls and the camera's visual
        // centre upward.
        map?.setPadding(0, 0, 0, padding)
    }

    override fun setLocation(
        mapLocation: MapLocation?,
        positionState: MapLocationType,
        onMapClicked: Boolean,
        clearMap: Boolean,
        drawMarker: Boolean
    ) {
        // Clearing and storing happen even when mapLocation is null, so a null call can wipe the
        // map and forget the previous location.
        checkClearMap(clearMap)
        this.mapLocation = mapLocation
        if (mapLocation != null) {
            when (positionState) {
                MapLocationType.CenterCamera -> {
                    // Compares with a freshly built MapLocation(). An equal value jumps there
                    // instantly with its own zoom. Any other location is animated to by
                    // moveCameraToUser(false) at DEFAULT_ZOOM (14.5).
                    if (mapLocation == MapLocation()) {
                        map?.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                LatLng(
                                    mapLocation.lat,
                                    mapLocation.long
                                ), mapLocation.zoom
                            )
                        )
                    } else {
                        moveCameraToUser(false)
                    }
                }
                // These cases do not move the camera here; they only flag that onMapReady should
                // paint the marker.
                MapLocationType.MoveCamera -> showLocationMarker = true
                MapLocationType.ShowPosition -> showLocationMarker = true
                else -> {
                }
            }
            if (drawMarker) {
                paintMarker(mapLocation.lat, mapLocation.long)
            }
        }
    }

    /**
     * Icon precedence is printDefaultMarker, then vehicle CAR or MOTORBIKE. When the fragment has
     * no context, nothing is drawn.
     */
    override fun paintMarker(lat: Double, lng: Double, clearMap: Boolean) {
        checkClearMap(clearMap)
        val mp = MarkerOptions()

        fragmentContainer.context?.let {
            when {
                printDefaultMarker -> {
                    mp.icon(bitmapDescriptorFromVector(it, R.drawable.ic_location_marker))
                    createMarker(mp, lat, lng)
                }
                vehicle != null -> {
                    when (vehicle) {
                        PoliceModel.Type.CAR -> {
                            mp.icon(bitmapDescriptorFromVector(it, R.drawable.ic_tow_car))
                            createMarker(mp, lat, lng)
                        }
                        PoliceModel.Type.MOTORBIKE -> {
                            mp.icon(bitmapDescriptorFromVector(it, R.drawable.ic_tow_motorbike))
                            createMarker(mp, lat, lng)
                        }
                        else -> {
                            mp.position(LatLng(lat, lng))
                        }
                    }
                }
                else -> {
                    mp.position(LatLng(lat, lng))
                }
            }
        }
    }

    /**
     * addMarker is skipped while the map is not ready, so such markers are not kept for later.
     */
    private fun createMarker(mp: MarkerOptions, lat: Double, lng: Double) {
        mp.position(LatLng(lat, lng))
        map?.addMarker(mp)
    }

    private fun checkClearMap(clearMap: Boolean) {
        if (clearMap) {
            map?.clear()
        }
    }

    override fun paintVehicleAndTowMarker(
        userLocation: MapLocation,
        towLocation: MapLocation,
        centered: Boolean
    ) {
        // The bounds cover both points so the animated camera frames user and tow together.
        val builder = LatLngBounds.Builder()
        builder.include(LatLng(userLocation.lat, userLocation.long))
        builder.include(LatLng(towLocation.lat, towLocation.long))

        // The user point uses paintMarker's icon rules; the tow point below always gets the tow
        // POI icon.
        paintMarker(userLocation.lat, userLocation.long)

        val mp = MarkerOptions()
        mp.position(LatLng(towLocation.lat, towLocation.long))
        fragmentContainer.context?.let { context ->
            mp.icon(bitmapDescriptorFromVector(context, R.drawable.ic_poi_tow))
            map?.addMarker(mp)
            if (centered) {
                // MAP_PADDING is in dp and converted to pixels for the bounds padding; for
                // example, 40 dp on a 2.0-density screen gives 80 px.
                map?.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        builder.build(),
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, MAP_PADDING, context.resources.displayMetrics
                        ).toInt()
                    )
                )
            }
        }
    }

    override fun setStaticMap(enable: Boolean) {
        staticMap = enable
        // Only scroll gestures are toggled; zoom and other gestures keep their settings.
        map?.uiSettings?.isScrollGesturesEnabled = !enable
    }

    /**
     * Renders the drawable at its intrinsic size onto an ARGB_8888 bitmap. It returns null when
     * the resource cannot be loaded, and a null icon leaves the SDK's default marker.
     */
    private fun bitmapDescriptorFromVector(context: Context, @DrawableRes vectorResId: Int): BitmapDescriptor? {
        val vectorDrawable = ContextCompat.getDrawable(context, vectorResId)
        return vectorDrawable?.let { drawable ->
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.draw(canvas)
            BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }

    override fun moveCameraToUser(mapClicked: Boolean) {
        // A tap keeps the current zoom, or uses 5.1 when no camera position is available;
        // otherwise it uses 14.5. Nothing happens without a stored location.
        val zoom = if (mapClicked) map?.cameraPosition?.zoom ?: DEFAULT_SUBZOOM else DEFAULT_ZOOM
        mapLocation?.let {
            map?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(LatLng(it.lat, it.long), zoom)
            )
        }
    }

    override fun centerCameraOnUser(userPosition: MapLocation?, zoom: Float) {
        // Acts only once the map exists (camera position non-null) and a position is given.
        val currentUserPosition = map?.cameraPosition
        currentUserPosition?.let {
            userPosition?.let {
                map?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            userPosition.lat,
                            userPosition.long
                        ), zoom
                    )
                )
            }
        }
    }

    override fun showUserMarker() {
        fragmentContainer.context?.let { context ->
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Applies the stored show-current-location flag, and only when permission is
                // granted. This avoids the SDK's security exception, and without permission the
                // layer is left as is.
                map?.isMyLocationEnabled = currentLocationShow
                map?.uiSettings?.isMyLocationButtonEnabled = false
            }
        }
    }

    override fun centerOnUserCurrentLocation(auxLocation: MapLocation?) {
        // Prefers the SDK's live location at DEFAULT_ZOOM when the my-location layer is on.
        // Otherwise it falls back to auxLocation with its own zoom, and a null auxLocation means
        // no camera move.
        val userLocation = if (map?.isMyLocationEnabled == true && map?.myLocation != null) {
            map?.myLocation?.let { MapLocation(it.latitude, it.longitude, DEFAULT_ZOOM) } ?: auxLocation
        } else {
            auxLocation
        }
        centerCameraOnUser(userLocation, userLocation?.zoom ?: DEFAULT_ZOOM)
    }

    override fun setVehicle(vehicle: PoliceModel.Type) {
        this.vehicle = vehicle
    }

    override fun drawRoutes(list: List<LocationModel>) {
        // An empty list draws nothing. The line colour depends on isPenelope(), and width 7.5 is
        // in screen pixels.
        if (list.size > 0) {
            val options = PolylineOptions().addAll(list.map { LatLng(it.latitude, it.longitude) })
                .color(
                    if (isPenelope()) {
                        fragmentContainer.requireContext()
                            .getColor(R.color.mapPolyLinePenelopeColor)
                    } else {
                        fragmentContainer.requireContext().getColor(R.color.mapPolyLineColor)
                    }
                )
                .width(7.5f)
            map?.addPolyline(options)
        }
    }

    override fun getCurrentPositionCamera(): Pair<Double, Double>? {
        // Returns the camera target as (latitude, longitude), or null before the map is ready.
        val cp = map?.cameraPosition
        return cp?.let {
            cp.target?.let {
                return Pair(cp.target.latitude, cp.target.longitude)
            }
        }
    }

    override fun setPrintDefaultMarker(defaultMarker: Boolean) {
        printDefaultMarker = defaultMarker
    }

    companion object {
        /**
         * Zoom levels passed to CameraUpdateFactory.newLatLngZoom by the camera methods above.
         */
        private const val DEFAULT_ZOOM = 14.5f
        private const val DEFAULT_SUBZOOM = 5.1f
    }
}
