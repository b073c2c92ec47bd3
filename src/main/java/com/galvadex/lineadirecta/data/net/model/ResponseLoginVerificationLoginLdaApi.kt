package com.galvadex.lineadirecta.data.net.model

import com.galvadex.lineadirecta.data.net.model.client.Polizas
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson maps JSON key numeroFotosARecibir to maxPendingPhotosCount; other keys match property
 * names. Being Serializable, every property type must also be Serializable. Every parameter has a
 * default, so Gson builds it through the no-arg constructor and an absent photo list stays empty.
 */
data class ResponseLoginVerificationLoginLdaApi(
    val tipoDocumento: String? = null,
    val documento: String? = null,
    val tipoPoliza: String? = null,
    val estado: String? = null,
    val stContrato: String? = null,
    val stVerificacion: String? = null,
    val numPartesGestion: Int? = null,
    val polRef: String? = null,
    val indVehiculo: String? = null,
    val matricula: String? = null,
    val result: Boolean? = null,
    val codRespuesta: String? = null,
    val fotosPendientesVerif: List<String> = emptyList(),
    val fotosReclamadas2: List<Polizas.BeanVerificacion.BeanClaimedPhoto> = emptyList(),
    val fechaAccesoTunelFotoverificacion: String? = null,
    @SerializedName("numeroFotosARecibir")
    val maxPendingPhotosCount: Int? = null
) : Serializable
