/*
 * Serializable record of several capital entries, each pairing an optional number with its display
 * text, plus two free-text descriptions and an isNGP flag that defaults to true.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class CapitalModel(
    val isNGP: Boolean = true,
    val home: CapitalRepresentationModel = CapitalRepresentationModel(),
    val furniture: CapitalRepresentationModel = CapitalRepresentationModel(),
    val jewellerySafeDeposit: CapitalRepresentationModel = CapitalRepresentationModel(),
    val jewelleryUnsafeDeposit: CapitalRepresentationModel = CapitalRepresentationModel(),
    val jewelleryCapital: CapitalRepresentationModel = CapitalRepresentationModel(),
    val valuableObjects: CapitalRepresentationModel = CapitalRepresentationModel(),
    val valuableObjectsDescription: String = "",
    val jewelleryDescription: String = ""
) : Serializable {
    /**
     * The nullable value defaults to 0, not null, so null appears only when a caller passes it
     * explicitly.
     */
    data class CapitalRepresentationModel(
        val value: Float? = 0.0F,
        val valueRepresentation: String = "",
    ) : Serializable
}
