/*
 * Wraps a single nullable boolean value in a Serializable holder.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class ResponseCepsaInfoDataModel(
    val bool: Boolean?
) : Serializable
