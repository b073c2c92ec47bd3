/*
 * Wraps a Huawei HMS map inside a host fragment behind the shared Map interface, drawing markers,
 * routes and camera moves on it. The HMS map arrives asynchronously through onMapReady, so each
 * setter first saves its value in a field and applies it only if the map exists. onMapReady then
 * replays that saved state in a fixed order. Marker icons come from vector drawables turned into
 * bitmaps, and a one-shot fused-location request can center the camera on the device.
 */
package com.galvadex.lineadirecta.data.map

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.util.TypedValue
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.data.MAP_PADDING
import com.galvadex.lineadirecta.data.USER_ZOOM
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.map.Map
import com.galvadex.lineadirecta.domain.map.MapLocation
import com.galvadex.lineadirecta.domain.map.MapLocationType
import com.galvadex.lineadirecta.domain.model.LocationModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.huawei.hms.location.LocationCallback
import com.huawei.hms.location.LocationRequest
import com.huawei.hms.location.LocationResult
import com.huawei.hms.location.LocationServices
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.SupportMapFragment
import com.huawei.hms.maps.model.BitmapDescriptor
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.LatLng
import com.huawei.hms.maps.model.LatLngBounds
import com.huawei.hms.maps.model.MapStyleOptions
import com.huawei.hms.maps.model.MarkerOptions
import com.huawei.hms.maps.model.PolylineOptions

/**
 * The fields double as pending state: calls made before onMapReady only update them, and
 * onMapReady re-applies them to the new map.
 */
internal class HuaweiMap(private val fragmentContainer: Fragment) : Map, OnMapReadyCallback {
    private var map: com.huawei.hms.maps.HuaweiMap? = null
    private var mapClickedCallback: ((location: MapLocation) -> Unit)? = null
    /**
     * Starts as a default MapLocation rather than null, so onMapReady has a position to center on
     * even if setLocation was never called.
     */
    private var mapLocation: MapLocation? = MapLocation()
    private var bottomPadding: Int = 0
    /**
     * Set by the MoveCamera and ShowPosition cases of setLocation; onMapReady reads it to redraw
     * the marker at mapLocation.
     */
    private var showLocationMarker: Boolean = false
    private var printDefaultMarker: Boolean = false
    private var vehicle: PoliceModel.Type? = null
    private var staticMap: Boolean = false
    private var currentLocationShow: Boolean = true
    private var clickable: Boolean = true

    override fun attachFragment(mapFragmentId: Int) {
        // The cast throws if the id points to a fragment that is not a SupportMapFragment;
        // getMapAsync later calls onMapReady on this object.
        val mapFragment = fragmentContainer.childFragmentManager.findFragmentById(mapFragmentId) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    override fun setMapClickedCallback(blockFunction: ((location: MapLocation) -> Unit)?) {
        this.mapClickedCallback = blockFunction
    }

    override fun setClickable(clickable: Boolean) {
        this.clickable = clickable
        // Each call installs a new click listener. The listener captures the clickable parameter,
        // not the field, so the value at registration time decides whether clicks act.
        map?.setOnMapClickListener { latLng ->
            if (clickable) {
                // Stores the tapped point so later calls such as moveCameraToUser(true) and
                // onMapReady work from it, then draws a marker there before notifying the
                // callback.
                mapLocation = MapLocation(lat = latLng.latitude, long = latLng.longitude)
                paintMarker(lat = latLng.latitude, lng = latLng.longitude)
                this.mapClickedCallback?.invoke(MapLocation(lat = latLng.latitude, long = latLng.longitude))
            }
        }
    }

    override fun enableShowCurrentLocation(enable: Boolean) {
        currentLocationShow = enable
        val context = fragmentContainer.context
        context?.let {
            // Only coarse location permission is checked; without it the my-location layer is
            // forced off whatever enable says.
            val enableShowLocation = // Check Android permissions
                ContextCompat.checkSelfPermission(
                    it, Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            // The built-in my-location button is hidden whenever permission exists, so recentering
            // goes through this class's camera methods.
            if (enableShowLocation) map?.uiSettings?.isMyLocationButtonEnabled = false
            map?.isMyLocationEnabled = enableShowLocation && currentLocationShow

        }
    }

    override fun onMapReady(mapHuawei: com.huawei.hms.maps.HuaweiMap?) {
        mapHuawei?.let {
            map = it
            try {
                // Any failure while loading or applying the raw style is swallowed, and the map
                // keeps its default look.
                it.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(
                        fragmentContainer.requireContext(), R.raw.style_json
                    )
                )
            } catch (e: Exception) {
                // Keep the default map style
            }
            // The vehicle must be restored before any marker is painted, because paintMarker picks
            // its icon from it.
            vehicle?.let { setVehicle(it) }
            setLocation(mapLocation, MapLocationType.CenterCamera, false)
            setStaticMap(staticMap)
            enableShowCurrentLocation(currentLocationShow)
            showUserMarker()
            setBottomPadding(bottomPadding)
            setClickable(clickable)
            // Redraws the saved position only if an earlier setLocation asked to show it, since
            // the map starts empty.
            if (showLocationMarker) mapLocation?.let { location ->
                paintMarker(
                    lat = location.lat, lng = location.long
                )
            }
        }
    }

    override fun setBottomPadding(padding: Int) {
        bottomPadding = padding
        map?.setPadding(0, 0, 0, padding)
    }

    override fun setLocation(
        mapLocation: MapLocation?,
        positionState: MapLocationType,
        onMapClicked: Boolean,
        clearMap: Boolean,
        drawMarker: Boolean
    ) {
        // Clearing runs before anything else, so a cleared map still gets the new marker when
        // drawMarker is true.
        checkClearMap(clearMap)
        this.mapLocation = mapLocation
        mapLocation?.let {
            when (positionState) {
                // A location equal to the default MapLocation jumps the camera straight to it at
                // its own zoom. Any other location is animated through moveCameraToUser(false),
                // which uses USER_ZOOM.
                MapLocationType.CenterCamera -> {
                    if (it == MapLocation()) map?.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(
                                it.lat, it.long
                            ), it.zoom
                        )
                    )
                    else moveCameraToUser(false)
                }

                // Both this case and ShowPosition leave the camera alone and only mark the
                // position for redrawing in onMapReady.
                MapLocationType.MoveCamera -> {
                    showLocationMarker = true
                }

                MapLocationType.ShowPosition -> {
                    showLocationMarker = true
                }
            }

            if (drawMarker) paintMarker(
                lat = it.lat, lng = it.long
            )
        }
    }

    /**
     * Each call adds a marker without removing earlier ones unless clearMap is true. Nothing is
     * drawn while the fragment has no context.
     */
    override fun paintMarker(
        lat: Double,
        lng: Double,
        clearMap: Boolean
    ) {
        checkClearMap(clearMap)
        val mp = MarkerOptions()
        fragmentContainer.context?.let {
            // The default pin takes priority over any vehicle icon.
            if (printDefaultMarker) {
                mp.icon(
                    bitmapDescriptorFromVector(
                        context = it,
                        vectorResId = R.drawable.ic_location_marker
                    )
                )
                createMarker(mp, lat, lng)
            } else {
                vehicle?.let { policeModel ->
                    when (policeModel) {
                        PoliceModel.Type.MOTORBIKE -> {
                            mp.icon(
                                bitmapDescriptorFromVector(
                                    context = it, vectorResId = R.drawable.ic_tow_motorbike
                                )
                            )
                            createMarker(mp, lat, lng)
                            // Returns from paintMarker itself, not just the let block, so the
                            // fallthrough below is skipped.
                            return
                        }

                        PoliceModel.Type.CAR -> {
                            mp.icon(
                                bitmapDescriptorFromVector(
                                    context = it, vectorResId = R.drawable.ic_tow_car
                                )
                            )
                            createMarker(mp, lat, lng)
                            return
                        }

                        else -> {
                        }
                    }
                }
                // Reached when no vehicle is set or its type is not MOTORBIKE or CAR. Here the
                // options only get a position, and no marker is added.
                mp.position(LatLng(lat, lng))
            }
        }
    }

    /**
     * If the map is not ready yet, the options are built but addMarker is skipped.
     */
    private fun createMarker(mp: MarkerOptions, lat: Double, lng: Double) {
        mp.position(
            LatLng(
                lat, lng
            )
        )
        map?.addMarker(mp)
    }

    private fun checkClearMap(clearMap: Boolean) {
        if (clearMap) map?.clear()
    }

    override fun paintVehicleAndTowMarker(
        userLocation: MapLocation,
        towLocation: MapLocation,
        centered: Boolean
    ) {
        // The bounds hold exactly the user and tow points, so the camera frames both.
        val latLngBounds = LatLngBounds.Builder().apply {
            include(LatLng(userLocation.lat, userLocation.long))
            include(LatLng(towLocation.lat, towLocation.long))
        }
        // The user marker goes through paintMarker, so it gets the default pin or vehicle icon
        // under the same rules as any other marker.
        paintMarker(lat = userLocation.lat, lng = userLocation.long)
        val towMarker = MarkerOptions()
        towMarker.position(
            LatLng(
                towLocation.lat, towLocation.long
            )
        )
        fragmentContainer.context?.let {
            towMarker.icon(
                bitmapDescriptorFromVector(
                    context = it, vectorResId = R.drawable.ic_poi_tow
                )
            )
            map?.addMarker(towMarker)
            // MAP_PADDING is in dp and is converted to pixels for the screen. For example, 40 dp
            // on a screen with density 2.0 gives 80 px of padding around the two points.
            if (centered) map?.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    latLngBounds.build(), TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, MAP_PADDING, it.resources.displayMetrics
                    ).toInt()
                )
            )
        }
    }

    override fun setStaticMap(enable: Boolean) {
        staticMap = enable
        // Only scrolling is turned off, so zoom and other gestures keep working on a static map.
        map?.uiSettings?.isScrollGesturesEnabled = !enable
    }

    /**
     * Returns null if the drawable cannot be loaded, leaving the marker with no custom icon.
     */
    private fun bitmapDescriptorFromVector(
        context: Context, @DrawableRes vectorResId: Int
    ): BitmapDescriptor? {
        return ContextCompat.getDrawable(
            context, vectorResId
        )?.run {
            // The drawable is drawn at its intrinsic size into an ARGB bitmap the same size, so
            // the icon matches the resource's declared dimensions.
            setBounds(0, 0, this.intrinsicWidth, this.intrinsicHeight)
            val bitmap = Bitmap.createBitmap(
                this.intrinsicWidth, this.intrinsicHeight, Bitmap.Config.ARGB_8888
            )
            draw(Canvas(bitmap))
            BitmapDescriptorFactory.fromBitmap(bitmap)
        }
    }

    override fun moveCameraToUser(mapClicked: Boolean) {
        // After a map click the current zoom is kept, with 5.1 used when no camera position is
        // available. Otherwise the fixed USER_ZOOM is used. The target is the stored mapLocation,
        // not the device fix.
        val zoomLvl = if (mapClicked) map?.cameraPosition?.zoom ?: 5.1f
        else USER_ZOOM
        mapLocation?.let {
            map?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        it.lat, it.long
                    ), zoomLvl
                )
            )
        }
    }

    override fun centerCameraOnUser(userPosition: MapLocation?, zoom: Float) {
        when {
            // Does nothing until the map has a camera position and a target is given.
            map?.cameraPosition != null && userPosition != null -> {
                map?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            userPosition.lat, userPosition.long
                        ), zoom
                    )
                )
            }
        }
    }

    override fun showUserMarker() {
        val context = fragmentContainer.context
        context?.let {
            val enableShowLocation = ContextCompat.checkSelfPermission(
                it, Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
            // Unlike enableShowCurrentLocation, missing permission leaves the my-location layer as
            // it is instead of turning it off.
            if (enableShowLocation) {
                map?.isMyLocationEnabled = currentLocationShow
                map?.uiSettings?.isMyLocationButtonEnabled = false
            }
        }
    }

    override fun centerOnUserCurrentLocation(auxLocation: MapLocation?) {
        val locationService = LocationServices.getFusedLocationProviderClient(
            fragmentContainer.requireActivity()
        )
        val settingsClient = LocationServices.getSettingsClient(fragmentContainer.requireActivity())
        // Asks for high-accuracy fixes every 10 000 ms, but the callback stops the updates after
        // the first result.
        val locationRequest = LocationRequest().apply {
            interval = 10000
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
        val locationCallback: LocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                // Removing the updates first makes this a single-shot request, even though it was
                // registered as a repeating one.
                locationService.removeLocationUpdates(this)
                locationResult?.let {
                    // The device fix is used only while the my-location layer is on and a last
                    // location exists. Otherwise the camera falls back to auxLocation, and does
                    // not move if that is null.
                    val mapLocation = if (map?.isMyLocationEnabled == true && (it.lastLocation != null)) {
                        val latLng = it.lastLocation
                        MapLocation(latLng.latitude, latLng.longitude, USER_ZOOM)
                    } else auxLocation
                    centerCameraOnUser(mapLocation, mapLocation?.zoom ?: USER_ZOOM)
                }
            }
        }
        // Callbacks run on the main looper, so the camera calls inside them happen on the UI
        // thread.
        locationService.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
    }

    override fun setVehicle(vehicle: PoliceModel.Type) {
        this.vehicle = vehicle
    }

    // Function to draw routes
    override fun drawRoutes(list: List<LocationModel>) {
        // An empty list draws nothing. Each call adds another polyline without removing earlier
        // routes.
        if (list.isNotEmpty()) {
            val latLngs = list.map { LatLng(it.latitude, it.longitude) }
            val polylineOptions = PolylineOptions()
                .addAll(latLngs)
                .color(
                    if (isPenelope())
                        fragmentContainer.requireContext().getColor(R.color.mapPolyLinePenelopeColor) else
                        fragmentContainer.requireContext().getColor(R.color.mapPolyLineColor)
                )
                .width(7.5f)
            map?.addPolyline(polylineOptions)
        }
    }

    // Function to set Default Marker
    override fun setPrintDefaultMarker(defaultMarker: Boolean) {
        // Only marker calls made after this affect their icon; markers already on the map keep
        // theirs.
        printDefaultMarker = defaultMarker
    }

    // Function to get current position of camera
    override fun getCurrentPositionCamera(): Pair<Double, Double>? {
        // Returns null until the map is ready. After that it gives the latitude and longitude at
        // the camera's center.
        return map?.cameraPosition?.target?.let { latLng ->
            latLng.latitude to latLng.longitude
        }
    }
}
