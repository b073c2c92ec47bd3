package com.galvadex.lineadirecta.data.utils

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * True only when Google Play services are installed and usable on the device. Devices without
 * them (for example Huawei ones) get false.
 */
fun Context.isGmsAvailable(): Boolean =
    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS

/**
 * A null context counts as not available.
 */
@JvmName("isGmsAvailableInContext")
fun isGmsAvailable(context: Context?): Boolean = context?.isGmsAvailable() ?: false
