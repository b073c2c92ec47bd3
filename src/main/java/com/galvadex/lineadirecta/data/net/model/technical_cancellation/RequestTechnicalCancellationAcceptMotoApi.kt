/*
 * Gson serializes this motorbike acceptance request to JSON under each @SerializedName key; it has
 * the same fields as the car request plus three more Strings, sent as indCambioFPago,
 * indCambioFecha and indCambioHora.
 */
package com.galvadex.lineadirecta.data.net.model.technical_cancellation

import com.google.gson.annotations.SerializedName

/**
 * All twelve Strings must be given when the object is built; superVision, typed Any?, is
 * serialized by its runtime type and is left out when null under Gson's default settings.
 */
data class RequestTechnicalCancellationAcceptMotoApi(
        /**Request acceptance technical cancellation moto Api */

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
        @SerializedName("indCambioFPago")
        val paymentIndex: String,
        @SerializedName("indCambioFecha")
        val indexDate: String,
        @SerializedName("indCambioHora")
        val indexHour: String,
        @SerializedName("versionCot")
        val version: String,
        @SerializedName("codCot")
        val codCot: String
)
