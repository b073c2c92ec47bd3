/*
 * Enum pairing each of three states with a fixed three-digit code string.
 */
package com.galvadex.lineadirecta.domain.model

enum class TowAssistanceStateModel(val description : String) {
    CLOSED("001"),
    CANCEL("002"),
    MANAGEMENT("003")
}
