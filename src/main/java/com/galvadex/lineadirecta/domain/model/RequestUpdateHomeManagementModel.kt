/*
 * Carries a group of optional update values as one immutable, Java-serializable object. Every
 * field is nullable and defaults to null, so callers pass only the values they need, by name.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * Serializing an instance throws NotSerializableException unless beanAnadirCuenta is null or its
 * class is serializable. The generated equals and copy cover all twenty-one fields.
 */
data class RequestUpdateHomeManagementModel(
    val polRef: String? = null,
    val numsecVar: String? = null,
    val numsecRenov: String? = null,
    val fechaEntradaVigor: String? = null,
    val modificarDatosHipotecaarios: Boolean? = null,
    val indHipoteca: Boolean? = null,
    val tipoCuenta: String? = null,
    val entidadNacional: String? = null,
    val fechaVencimiento: String? = null,
    val numPrestamo: String? = null,
    val nombreBanco: String? = null,
    val entidadExtranjera: String? = null,
    val indArrendadorPublico: Boolean? = null,
    val arrendadorPublico: String? = null,
    val modificarCapitalesYCoberturas: Boolean? = null,
    val impContinenteSeleccionado: Int? = null,
    val impContenidoSeleccionado: Int? = null,
    val modificarCuentaBancaria: Boolean? = null,
    val beanAnadirCuenta: BeanAnadirCuentaFromApp? = null,
    val updateCoverage: Boolean? = null,
    val coverageToContract: String? = null
) : Serializable
