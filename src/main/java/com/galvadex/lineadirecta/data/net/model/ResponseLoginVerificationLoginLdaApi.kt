package com.galvadex.lineadirecta.data.net.model

import com.galvadex.lineadirecta.data.net.model.client.Polizas
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson maps JSON key numeroFotosARecibir to maxPendingPhotosCount; other keys match property
 * names. Being Serializable, every property type must also be Serializable.
 */
data class ResponseLoginVerificationLoginLdaApi(
    val tipoDocumento: String?,
    val documento: String?,
    val tipoPoliza: String?,
    val estado: String?,
    val stContrato: String?,
    val stVerificacion: String?,
    val numPartesGestion: Int?,
    val polRef: String?,
    val indVehiculo: String?,
    val matricula: String?,
    val result: Boolean?,
    val codRespuesta: String?,
    val fotosPendientesVerif: List<String> = emptyList(),
    val fotosReclamadas2: List<Polizas.BeanVerificacion.BeanClaimedPhoto> = emptyList(),
    val fechaAccesoTunelFotoverificacion: String?,
    @SerializedName("numeroFotosARecibir")
    val maxPendingPhotosCount: Int? = null
) : Serializable
