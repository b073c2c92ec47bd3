/*
 * Switches Crashlytics collection on or off, and in both cases first discards crash reports still
 * waiting to be sent.
 */
package com.galvadex.lineadirecta.data.manager

import com.google.firebase.crashlytics.FirebaseCrashlytics

class ErrorManager : com.galvadex.lineadirecta.domain.manager.ErrorManager {

    override fun allowMonitoring(allowMonitoring: Boolean) {
        FirebaseCrashlytics.getInstance().apply {
            deleteUnsentReports()
            setCrashlyticsCollectionEnabled(allowMonitoring)
        }
    }
}
