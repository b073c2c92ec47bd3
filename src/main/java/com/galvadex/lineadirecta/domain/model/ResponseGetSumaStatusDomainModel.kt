package com.galvadex.lineadirecta.domain.model

/**
 * Model returned with the Suma status
 *
 * @property status Current Suma status
 *
 * @see Status
 */
data class ResponseGetSumaStatusDomainModel(
    val status: Status
) {
    /**
     * Adding a status forces every exhaustive when over Status to change.
     */
    enum class Status {
        PENDING,
        SIGNED,
        UNSIGNED
    }
}
