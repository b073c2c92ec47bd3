/*
 * Holds one color string that defaults to empty, so it builds without arguments.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestManagementMotorColorModel(
    val color: String = ""
)
