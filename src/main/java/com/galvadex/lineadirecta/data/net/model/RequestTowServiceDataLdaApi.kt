package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Request tow service data
 */
data class RequestTowServiceDataLdaApi(
        val pkServicio: String
) : Serializable
