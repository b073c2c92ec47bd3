// Stand-in for the Huawei HMS base SDK (not served by any registry): only the members this app calls.
package com.huawei.hms.common

import android.app.Activity
import android.app.PendingIntent
import android.content.IntentSender

/**
 * A failed HMS call that the user may be able to fix through the screen behind [resolution].
 */
class ResolvableApiException(
    statusCode: Int,
    message: String?,
    private val resolution: PendingIntent?
) : ApiException(statusCode, message) {

    /** Opens the fixing screen; its result comes back to [activity] with [requestCode]. */
    @Throws(IntentSender.SendIntentException::class)
    fun startResolutionForResult(activity: Activity, requestCode: Int) {
        val pending = resolution ?: throw IntentSender.SendIntentException("No resolution available")
        activity.startIntentSenderForResult(pending.intentSender, requestCode, null, 0, 0, 0)
    }
}
