/*
 * Holds assistance request keys with empty defaults.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestPoliceAssistanceDataModel(
    val vehiclePlate: String = "",
    val refPolice: String = "",
    val origin: String = ""
) {
    /**
     * An empty plate falls back to refPolice, so plate "" with ref "R1" yields "R1".
     */
    val plateOrRef
        get() = if (vehiclePlate.isEmpty()) refPolice else vehiclePlate
}
