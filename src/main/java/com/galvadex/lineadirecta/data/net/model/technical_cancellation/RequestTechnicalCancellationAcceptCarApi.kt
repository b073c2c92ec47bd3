/*
 * Gson serializes this car acceptance request to JSON under the Spanish keys given in each
 * @SerializedName, not under the Kotlin property names.
 */
package com.galvadex.lineadirecta.data.net.model.technical_cancellation

import com.google.gson.annotations.SerializedName

/**
 * All nine String fields have no defaults and must be passed; superVision, typed Any?, defaults to
 * null, which Gson's default settings leave out of the JSON.
 */
data class RequestTechnicalCancellationAcceptCarApi(
        /**Request acceptance technical cancellation car Api */

        @SerializedName("codNuevaFormaPago")
        val code: String,
        @SerializedName("nuevaFechaVigor")
        val date: String,
        @SerializedName("nuevaHoraVigor")
        val time: String,
        @SerializedName("objSupervision")
        val superVision: Any? = null,
        @SerializedName("numsecRenov")
        val renovationNumber: String,
        @SerializedName("numsecVar")
        val varNumber: String,
        @SerializedName("polref")
        val policeReference: String,
        @SerializedName("usuario")
        val user: String,
        @SerializedName("versionCot")
        val version: String,
        @SerializedName("codCot")
        val codCot: String

)
