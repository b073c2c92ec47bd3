/*
 * Immutable, Serializable record of one document and its default destination and delivery options;
 * every property is nullable with a default, so callers pass any subset by name.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * Java serialization fails at runtime unless non-null nested models and cellType are Serializable
 * too.
 */
data class DocumentationSendedModel(
    val name: String?="",
    val codigoDocumento: String ?=null,
    val valtipoDocumento: String?=null,
    val referenciaPostal: String?=null,
    val descriDocumento: String?="",
    val descriDocumentoWeb: String?="",
    val digital: Boolean ?=null,
    val indWeb: String?="",
    val objDestinoDefecto: ObjDestinoDefectoModel?=null,
    val objFormaEnvioDefecto: ObjFormaEnvioDefectoModel?=null,
    val processing: Boolean?=null,
    val tipoDocumento: String?="",
    val datePostal:String?=null,
    val cellType:Cell?= null
):Serializable
