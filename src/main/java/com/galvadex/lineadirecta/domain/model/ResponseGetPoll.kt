/*
 * Serializable wrapper whose poll item list is nullable and defaults to null.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ResponseGetPoll(
    val listPoll: List<PollItems>? = null
): Serializable
