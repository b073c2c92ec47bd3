/*
 * Holds one police-assistance response as twelve fields, each nullable, so every reader must
 * handle missing values; being Serializable lets it travel through Java object serialization.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class ResponsePoliceAssistanceDataLdaApi(
    val indVehiculo:String?,
    val numsecVar:String?,
    val numsecRenov:String?,
    val estado:String?,
    val polRef:String?,
    val codRespuesta: String?,
    val matricula: String?,
    val negocio: String?,
    val tipoPoliza: String?,
    val result: Boolean?,
    val tlfNotificacion:String?,
    val emailNotificacion:String?
):Serializable
