/*
 * Plants a TimberReleaseTree in Timber on each construction, then forwards debug messages to
 * Timber.
 */
package com.galvadex.lineadirecta.data.log

import com.galvadex.lineadirecta.domain.log.Logger
import timber.log.Timber

class TimberLogger : Logger {

    init {
        Timber.plant(TimberReleaseTree())
    }

    override fun d(message: String) {
        Timber.d(message)
    }
}
