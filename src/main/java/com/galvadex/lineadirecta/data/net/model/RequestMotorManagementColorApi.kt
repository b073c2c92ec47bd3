/*
 * Holds one color string, which defaults to empty when the caller omits it.
 */
package com.galvadex.lineadirecta.data.net.model

data class RequestMotorManagementColorApi(
    val color: String = ""
)
