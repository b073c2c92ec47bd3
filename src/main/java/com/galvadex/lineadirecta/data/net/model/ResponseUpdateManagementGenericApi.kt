/*
 * Shared base for update responses whose subclasses add their own fields; a subclass built with no
 * arguments gets null, empty or false values here.
 */
package com.galvadex.lineadirecta.data.net.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

abstract class ResponseUpdateManagementGenericApi(
    val cotizacionHogar: CotizacionHogarInternet? = null,
    val cotizacionMotor: CotizacionMotorInternet? = null,
    val polizaMotor: PolizaInternetMotor? = null,
    val codRespuesta: String = "",
    val result: Boolean = false,
    @SerializedName("recibosCotizacion")
    val receiptsDetails: ReceiptsDetails? = null
) :
    Serializable
