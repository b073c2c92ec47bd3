/*
 * Holds the fields of one update request as a Java-serializable value that Gson turns into JSON.
 * Every property is nullable and defaults to null, so callers set only what they change; Boolean
 * flags sit beside the values they cover.
 */
package com.galvadex.lineadirecta.data.net.model

import com.galvadex.lineadirecta.domain.model.BeanAnadirCuentaFromApp
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson writes each property under its Kotlin name, except the last two, which use their
 * SerializedName keys.
 */
data class RequestUpdateHomeManagementApi(
    val polRef: String? = null,
    val numsecVar: String? = null,
    val numsecRenov: String? = null,
    val fechaEntradaVigor: String? = null,
    val nombreBanco: String? = null,
    val entidadExtranjera: String? = null,
    val indArrendadorPublico: Boolean? = null,
    val arrendadorPublico: String? = null,
    val modificarCapitalesYCoberturas: Boolean? = null,
    val impContinenteSeleccionado: Int? = null,
    val impContenidoSeleccionado: Int? = null,
    val modificarCuentaBancaria: Boolean? = null,
    val beanAnadirCuenta: BeanAnadirCuentaFromApp? = null,
    val modificarDatosHipotecaarios: Boolean? = null,
    val indHipoteca: Boolean? = null,
    val tipoCuenta: String? = null,
    val entidadNacional: String? = null,
    val fechaVencimiento: String? = null,
    val numPrestamo: String? = null,
    @SerializedName("coberturasAContratar")val coverageToContract: List<CoverageToContract>? = null,
    @SerializedName("modificarCoberturas")val updateCoverage: Boolean? = null
):Serializable {
    /**
     * Each entry becomes a JSON object whose single key is codigoCobertura.
     */
    data class CoverageToContract(
        @SerializedName("codigoCobertura") val code: String? = null
    )
}
