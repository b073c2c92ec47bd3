/*
 * Holds one Boolean flag, situacion, in a Serializable data class.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class RequestSaveMarkApi(
    val situacion: Boolean
) : Serializable
