/*
 * Holds a result string and a message string, each empty unless given.
 */
package com.galvadex.lineadirecta.domain.model

data class LastMessageToTowModel (
    val result: String = "",
    val message: String = "",
)
