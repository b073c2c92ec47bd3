/*
 * Describes one document with its codes, descriptions, type, digital and processing flags, and
 * default destination and delivery-method models, all nullable and null by default.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ListaDocsOtrosModel (
    val codigoDocumento: String? = null,
    val descriDocumento: String? = null,
    val descriDocumentoWeb: String? = null,
    val digital: Boolean? = null,
    val indWeb: String? = null,
    val name: String? = null,
    val objDestinoDefecto: ObjDestinoDefectoModel? = null,
    val objFormaEnvioDefecto: ObjFormaEnvioDefectoModel? = null,
    val processing: Boolean? = null,
    val tipoDocumento: String? = null
):Serializable
