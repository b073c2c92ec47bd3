/*
 * Serializable request value for showing a poll; both fields default to null.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class RequestShowPollDataModel(
    val codEncuesta: String? = null,
    val fechaVigorPoliza: String? = null
) : Serializable
