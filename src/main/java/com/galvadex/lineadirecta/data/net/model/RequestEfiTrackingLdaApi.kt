/*
 * Serializable request carrying a single service code for tracking.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class RequestEfiTrackingLdaApi(
        val codServicio: String
): Serializable
