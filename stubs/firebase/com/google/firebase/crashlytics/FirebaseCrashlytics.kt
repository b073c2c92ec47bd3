// Stand-in for Firebase Crashlytics (not served by any registry): only the members this app calls. No report is ever stored or sent.
package com.google.firebase.crashlytics

/**
 * One instance per process. It only remembers whether collection is switched on.
 */
class FirebaseCrashlytics private constructor() {

    @Volatile
    var isCollectionEnabled: Boolean = true
        private set

    /** Nothing is ever queued by this stand-in, so there is nothing to drop. */
    fun deleteUnsentReports() = Unit

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        isCollectionEnabled = enabled
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
