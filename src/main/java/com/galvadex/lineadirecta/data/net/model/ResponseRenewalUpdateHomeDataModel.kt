/*
 * Holds the nullable Boolean outcome of a home renewal update.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class ResponseRenewalUpdateHomeDataModel(
    val bool: Boolean?
) : Serializable
