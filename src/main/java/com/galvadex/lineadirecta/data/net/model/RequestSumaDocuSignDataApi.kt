/*
 * Builds the request body for an embedded signature process, with Gson mapping each English-named
 * property to a Spanish JSON key through SerializedName. The optional fields default to empty
 * strings, but docs has no default and must be passed in. The companion supplies fixed constants
 * and values chosen by isPenelope, such as consumer, mark and document list, for callers to fill
 * the request.
 */
package com.galvadex.lineadirecta.data.net.model

import com.galvadex.lineadirecta.data.utils.isPenelope
import com.google.gson.annotations.SerializedName

data class RequestSumaDocuSignDataApi(
    @SerializedName("idProcesoFirma") val idProcessSignature: String? = "",
    @SerializedName("poliza") val insuranceRef: String? = "",
    @SerializedName("renovacion") val renovNumber: String? = "",
    @SerializedName("variacion") val variation: String? = "",
    @SerializedName("email") val email: String? = "",
    @SerializedName("movil") val mobile: String? = "",
    @SerializedName("nombre") val name: String? = "",
    @SerializedName("apellido1") val surName1: String? = "",
    @SerializedName("apellido2") val surName2: String? = "",
    @SerializedName("docsEstaticos") val docs: List<StaticDocs>,
    @SerializedName("marca") val mark: String? = "",
    @SerializedName("consumidor") val consumer: String? = ""
) {
    /**
     * Pairs a document code with its position in the signing order, both kept as strings.
     */
    data class StaticDocs(
        @SerializedName("codigo") val code: String? = "",
        @SerializedName("orden") val order: String? = ""
    )

    companion object {
        const val VARIATION = "2"
        const val ID_PROCESS_SIGNATURE = "FD_EMBEBIDA_SUMA"

        /**
         * Companion vals are evaluated once when the companion initializes, so a later change in
         * the isPenelope result is not reflected.
         */
        val CONSUMER = if (isPenelope()) "102" else "101"
        val MARK = if (isPenelope()) "PG5" else "LDA"

        /**
         * Each branch lists two documents with orders "1" and "2", and only the code prefix
         * differs, matching MARK.
         */
        val docs: List<StaticDocs> = if (isPenelope()) {
            listOf(
                StaticDocs("PG5_CG_SUMA_001", "1"),
                StaticDocs("PG5_RGPD_SUMA_001", "2")
            )
        } else {
            listOf(
                StaticDocs("LDA_CG_SUMA_001", "1"),
                StaticDocs("LDA_RGPD_SUMA_001", "2")
            )
        }
    }
}
