/*
 * A Timber tree that ignores every priority, tag, message and throwable passed to it.
 */
package com.galvadex.lineadirecta.data.log

import timber.log.Timber

class TimberReleaseTree : Timber.Tree() {
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Discards all log output.
    }
}
