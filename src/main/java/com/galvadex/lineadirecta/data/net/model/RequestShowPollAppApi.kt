/*
 * Two-field Serializable request; fechaVigorPoliza is carried as a plain, unparsed String.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class RequestShowPollAppApi(
    val codEncuesta: String,
    val fechaVigorPoliza: String
) : Serializable
