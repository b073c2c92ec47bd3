/*
 * Holds a parsed response with text amounts and flags, a redeemed-cheque amount, and two nested
 * lists of redemptions and policy references. Text and list fields are nullable but default to
 * empty, so callers must handle both null and empty.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class ResponseConducTopMarkApi(
    val imptAcum: String? = "",
    val indUbi: String? = "",
    val imptUltAplic: String? = "",
    val idSigyc: String? = "",
    val fechaAcumInic: String? = "",
    val indOfertUbi: String? = "",
    val imptCheqRedim: Float = 0f,
    val listaConsultaDatosUbiTablaRedim: List<ConductopGift>? = emptyList(),
    val listaConsultaDatosUbiOferPolRef: List<ConductopPoliciesRef>? = emptyList()
): Serializable {
    data class ConductopGift(
        val caducChequeRedim: String? = "",
        val cheqProveRedim: String? = "",
        val fechaRedim: String? = "",
        val imptChequeRedim: Float = 0f
    ): Serializable
    data class ConductopPoliciesRef(
        val ofertPolref: String? = ""
    ): Serializable
}
