/*
 * Holds one record of text, number and nested-address fields as read-only properties of a Kotlin
 * data class, with no logic of its own.
 */
package com.galvadex.lineadirecta.data.net.model.client

/**
 * Only franquicia and subTipoPoliza are non-null, so every construction must supply them; the
 * generated equals, hashCode and copy cover all constructor properties, and dates and times stay
 * unparsed strings.
 */
data class PolizasMotor(
    val areaMosaic: String?,
    val banco: String?,
    val beanDomicilioInternet: BeanDomicilioInternetXXX?,
    val dc: String?,
    val descEstado: String?,
    val descProducto: String?,
    val descTipoPago: String?,
    val estado: String?,
    val fechaVencimiento: String?,
    val fechaVigor: String?,
    val franquicia: Double,
    val horaVigor: String?,
    val indAvisoRenov: String?,
    val indDocuMotos: String?,
    val indDocuPte: String?,
    val indEmpresa: String?,
    val indFichaTecnica: String?,
    val indLibroFamilia: String?,
    val indVehiculo: String?,
    val numCta: String?,
    val numPartesGestion: Int?,
    val numsecRenov: String?,
    val numsecVar: String?,
    val polRef: String?,
    val prima: Double?,
    val producto: String?,
    val recibosGenerados: String?,
    val recibosRechazados: String?,
    val refMarca: String?,
    val refMat: String?,
    val refModelo: String?,
    val refVersion: String?,
    val roleFigura: String?,
    val subTipoPoliza: Any,
    val sucursal: String?,
    val tipoPago: String?,
    val tipoPoliza: String?,
    val urlImagenMarca: String?,
    val usuarioAceptacion: String?
)
