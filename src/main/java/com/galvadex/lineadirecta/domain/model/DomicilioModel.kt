/*
 * Holds one address record as an immutable data class whose fields are all nullable and default to
 * null, so callers can pass just the values they have as named arguments. As a data class it gets
 * field-by-field equals, hashCode, copy and toString.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * Implements Serializable so instances can be written with Java serialization; a non-null
 * datosEnriquecimiento can be written only if its own class is serializable too. The fecAlta,
 * fecBaja and fecUltValidacion fields are plain strings, so nothing here checks their format.
 */
data class DomicilioModel(
    val bloque: String? = null,
    val catastroConsultado: String? = null,
    val cod5AreaMosaic: String? = null,
    val codCalle: String? = null,
    val codLocalidad: String? = null,
    val codMunicipio: String? = null,
    val codPostal: String? = null,
    val codPostalVerificado: String? = null,
    val codProvincia: String? = null,
    val datosEnriquecimiento: DatosEnriquecimiento? = null,
    val descri30Provincia: String? = null,
    val descri50Complem: String? = null,
    val descri50Poblacion: String? = null,
    val descri50Via: String? = null,
    val descriVia: String? = null,
    val direccionExtranjera: String? = null,
    val escalera: String? = null,
    val estadoDato: String? = null,
    val fecAlta: String? = null,
    val fecBaja: String? = null,
    val fecUltValidacion: String? = null,
    val finca: String? = null,
    val idConsulta: String? = null,
    val indSitu: String? = null,
    val indTipoDir: String? = null,
    val lineaDosExtranjera: String? = null,
    val lineaUnoExtranjera: String? = null,
    val normalizada: Boolean? = null,
    val numSecDomicilio: Int? = null,
    val numero: String? = null,
    val pais: String? = null,
    val piso: String? = null,
    val puerta: String? = null,
    val refPerson: String? = null,
    val registro: String? = null,
    val tipoDomicilio: String? = null,
    val tipoVia: String? = null,
    val usuarioAlta: String? = null,
    val usuarioBaja: String? = null,
    val viaCP: String? = null,
    val viaNom: String? = null
): Serializable
