/*
 * Immutable, serializable record of three texts, a state and a cancelled flag. Every field has a
 * default, so an empty instance starts in UNKNOWN.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class C3N3Model(
    val title: String = "",
    val description: String = "",
    val action: String = "",
    val state: C3N3State = C3N3State.UNKNOWN,
    val cancelled: Boolean = false
) : Serializable {
    /**
     * PENDING_RECEIVED counts as pending here and as received below, so both checks are true for
     * it.
     */
    fun isPending() = state == C3N3State.PENDING || state == C3N3State.PENDING_RECEIVED
    fun isReceived() = state == C3N3State.RECEIVED || state == C3N3State.PENDING_RECEIVED

    enum class C3N3State : Serializable {
        PENDING,
        CONFIRMED,
        RECEIVED,
        NO_DOCUMENT,
        PENDING_RECEIVED,
        UNKNOWN
    }
}
