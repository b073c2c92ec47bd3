/*
 * Serializable state holder whose amount fields default to numeric strings such as "0" and whose
 * nullable nested lists default to empty.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ConducTopStatusModel(
    var imptAcumUbi: String = "0",
    var indUbi: Boolean = false,
    var imptUltApliUbi: String = "0",
    var idSigyc: String? = null,
    var fechaAcumInic: String? = "",
    var imptCheqRedim: String? = "0.0",
    var indOfertUbi: Boolean = false,
    var conductopGiftList: List<ConductopGift>? = emptyList(),
    var conductopPoliciesRef: List<ConductopPoliciesRef>? = emptyList()
) : Serializable {
    /**
     * The nested types are Serializable too, because Java serialization of the outer object also
     * writes every list element; qrCode is the only field here that can be reassigned.
     */
    data class ConductopGift(
        val caducChequeRedim: String? = "",
        val cheqProveRedim: String? = "",
        val fechaRedim: String? = "",
        val imptChequeRedim: String? = "0",
        var qrCode: String? = ""
    ): Serializable

    data class ConductopPoliciesRef(
        val ofertPolref: String? = ""
    ): Serializable
}
