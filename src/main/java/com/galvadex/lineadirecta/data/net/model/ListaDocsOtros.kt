/*
 * Immutable, Serializable document descriptor in which every property is nullable and defaulted,
 * so it can be built with no arguments.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * String fields default to "" while the Boolean flags and the two nested objects default to null;
 * serializing an instance needs any non-null nested object to be Serializable too.
 */
data class ListaDocsOtros(
    val codigoDocumento: String? = "",
    val descriDocumento: String?= "",
    val descriDocumentoWeb: String?= "",
    val digital: Boolean? = null,
    val indWeb: String?="",
    val name: String?="",
    val objDestinoDefecto: ObjDestinoDefecto? = null,
    val objFormaEnvioDefecto: ObjFormaEnvioDefecto? = null,
    val processing: Boolean? = null,
    val tipoDocumento: String?=""

): Serializable
