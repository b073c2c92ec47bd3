/*
 * Checks whether GPS is on and, when it is not, asks the location services to show the system
 * dialog for turning it on. Two variants run the same steps, one with Google Play services and one
 * with the HMS location classes. Each builds a high-accuracy settings request with always-show set
 * and checks it against the settings client. On success the accept callback runs; on a resolvable
 * failure the resolution dialog starts, and its result reaches the activity under the code the
 * fail callback returned.
 */
package com.galvadex.lineadirecta.data.manager

import android.app.Activity
import android.content.Context
import android.location.LocationManager

import com.galvadex.lineadirecta.domain.manager.HardwareManager
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest

/**
 * Manager para interacciones genéricas con los elementos Hardware
 *
 */
class ContextHardwareManager(private val activity: Activity) : HardwareManager {

    /**
     * Reads only the GPS provider, so having network location on still gives false.
     */
    override fun checkGPSEnabled(): Boolean =
        (activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .isProviderEnabled(LocationManager.GPS_PROVIDER)

    override fun showGPSEnabledDialog(
        acceptListener: (() -> Int)?,
        failListener: (() -> Int)?
    ) {
        LocationSettingsRequest.Builder()
            .addLocationRequest(
                LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
            )
            .also {
                it.setAlwaysShow(true)
            }
            .build()
            .run {
                LocationServices.getSettingsClient(activity)
                    .checkLocationSettings(this)
                    .apply {
                        // The callback's Int result is discarded on success.
                        addOnSuccessListener { acceptListener?.invoke() }
                        addOnFailureListener {
                            // Only a resolvable failure leads to a dialog; other failures end here
                            // with no callback. runCatching drops any error thrown while starting
                            // the resolution.
                            if (it is ResolvableApiException) {
                                runCatching {
                                    // The fail callback supplies the request code. When it is
                                    // null, -1 is passed, and under Activity's rule for negative
                                    // request codes no result comes back.
                                    it.startResolutionForResult(
                                        activity,
                                        failListener?.invoke() ?: -1
                                    )
                                }
                            }
                        }
                    }
            }
    }

    /**
     * Same flow as showGPSEnabledDialog, but with the HMS settings client; only the HMS
     * ResolvableApiException type is matched here.
     */
    override fun showGPSEnabledHuaweiDialog(
        acceptListener: (() -> Int)?,
        failListener: (() -> Int)?
    ) {
        com.huawei.hms.location.LocationSettingsRequest.Builder()
            .addLocationRequest(
                com.huawei.hms.location.LocationRequest.create()
                    .setPriority(com.huawei.hms.location.LocationRequest.PRIORITY_HIGH_ACCURACY)
            )
            .also {
                it.setAlwaysShow(true)
            }
            .build()
            .run {
                com.huawei.hms.location.LocationServices.getSettingsClient(activity)
                    .checkLocationSettings(this)
                    .apply {
                        addOnSuccessListener {
                            acceptListener?.invoke()
                        }
                        addOnFailureListener {
                            if (it is com.huawei.hms.common.ResolvableApiException) {
                                runCatching {
                                    it.startResolutionForResult(
                                        activity,
                                        failListener?.invoke() ?: -1
                                    )
                                }
                            }
                        }
                    }
            }
    }

}
