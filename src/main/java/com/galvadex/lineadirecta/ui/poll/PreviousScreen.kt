/*
 * Lists the three screens a poll can follow, as Serializable values.
 */
package com.galvadex.lineadirecta.ui.poll

import java.io.Serializable

enum class PreviousScreen: Serializable {
    CLOSE_SESSION,
    FINISH_VERIFICATION,
    FINISH_REPORT
}
