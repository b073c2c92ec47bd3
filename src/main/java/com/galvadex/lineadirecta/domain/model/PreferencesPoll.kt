/*
 * Pairs a refPersona with a PollMark, defaulting to empty and NO_CHANGED.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class PreferencesPoll(
    val refPersona: String = "",
    val mark: PollMark = PollMark.NO_CHANGED

) : Serializable
