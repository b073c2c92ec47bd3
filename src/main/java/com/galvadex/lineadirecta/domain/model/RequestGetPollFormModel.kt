/*
 * Holds codPoll, language and app as required non-null strings; Serializable, with no defaults.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class RequestGetPollFormModel(
    val codPoll: String,
    val language: String,
    val app: String
) : Serializable
