/*
 * Holds one record as an immutable value object with no behaviour of its own, and every read-only
 * property is set only through the constructor.
 */
package com.galvadex.lineadirecta.data.net.model.client

/**
 * Only numSecDomicilio is non-nullable, so building an instance requires that Int. Every other
 * property accepts null, and those typed Any? accept any value, so readers must null-check or cast
 * them before use. As a data class, equals, hashCode, toString and copy cover all constructor
 * properties.
 */
data class BeanDomicilioInternetXXX(
    val bloque: Any?,
    val catastroConsultado: Any?,
    val cod5AreaMosaic: Any?,
    val codCalle: Any?,
    val codLocalidad: String?,
    val codMunicipio: Any?,
    val codPostal: String?,
    val codPostalVerificado: Any?,
    val codProvincia: Any?,
    val descri30Provincia: String?,
    val descri50Complem: String?,
    val descri50Poblacion: String?,
    val descri50Via: String?,
    val descriVia: Any?,
    val direccionExtranjera: Any?,
    val escalera: Any?,
    val estadoDato: Any?,
    val fecAlta: Any?,
    val fecBaja: Any?,
    val fecUltValidacion: Any?,
    val finca: Any?,
    val indSitu: Any?,
    val indTipoDir: Any?,
    val lineaDosExtranjera: Any?,
    val lineaUnoExtranjera: Any?,
    val numSecDomicilio: Int,
    val numero: String?,
    val pais: Any?,
    val piso: String?,
    val puerta: String?,
    val refPerson: Any?,
    val registro: Any?,
    val tipoDomicilio: Any?,
    val tipoVia: String?,
    val usuarioAlta: Any?,
    val usuarioBaja: Any?,
    val viaCP: String?,
    val viaNom: Any?
)
