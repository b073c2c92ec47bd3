/*
 * Holds one record of nullable values, mostly strings plus one Boolean, one Int and a nested
 * DatosEnriquecimiento, in a data class that Java serialization can carry. Every property defaults
 * to null, so a caller or deserializer may set any subset and leave the rest absent. Data-class
 * equals, hashCode and copy cover every property.
 */
package com.galvadex.lineadirecta.data.net.model

import com.galvadex.lineadirecta.domain.model.DatosEnriquecimiento
import java.io.Serializable

/**
 * Serialization walks every property, so a non-null datosEnriquecimiento must itself be
 * Serializable or writing fails with NotSerializableException. No serialVersionUID is declared, so
 * adding, removing or retyping a property changes the computed ID and stops older serialized
 * instances from loading.
 */
data class BeanDomicilio(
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
) : Serializable
