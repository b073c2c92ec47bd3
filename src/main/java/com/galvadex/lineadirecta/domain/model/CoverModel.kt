/*
 * Serializable cover entry with text limits, a Long date, details and price; every field has a
 * default, so an empty instance is valid.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class CoverModel(
    val description: String = "",
    val limit1: String = "",
    val limit2: String = "",
    val date: Long = 0L,
    val dateDetails: String = "",
    val price: String = "",
    val showMoreInfo: Boolean = false,
    val status: Status = Status.NO_LIMITS
) : Serializable {
    /**
     * Defaults to NO_LIMITS; nothing here checks that the chosen status matches which limit or
     * date fields are filled.
     */
    enum class Status {
        NO_LIMITS, DATE_AND_LIMITS, ONLY_LIMITS, CONTAINER_AND_CONTINENT_LIMITS
    }
}
