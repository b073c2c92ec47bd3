/*
 * Serializable holder of a home cover's description, date and two limits, each limit with its own
 * label and visibility flag.
 */
package com.galvadex.lineadirecta.model

import java.io.Serializable

data class CoverHomePresModel(
    val description: String = "",
    val date: String = "",
    val limit1: String = "",
    val limit2: String = "",
    val limit1Visibility: Boolean = false,
    val limit2Visibility: Boolean = false,
    val limit1Label: String = "",
    val limit2Label: String = "",
    val status: Status
): Serializable {

    /**
     * Status is the only field without a default, so every instance must name one of these four
     * cases.
     */
    enum class Status {
        SHOW_NO_LIMITS,
        SHOW_DATE_AND_LIMITS,
        SHOW_ONLY_LIMITS,
        SHOW_CONTAINER_AND_CONTINENT_LIMITS
    }

}
