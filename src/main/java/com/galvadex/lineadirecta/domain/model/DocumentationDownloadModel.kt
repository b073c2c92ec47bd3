/*
 * Holds the details of one downloadable document as an immutable java.io.Serializable value, where
 * any field can be left out when it is built.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * Every property is nullable. The text fields name, descriDocumento, descriDocumentoWeb, indWeb
 * and tipoDocumento default to an empty string, and the rest default to null, so callers must tell
 * empty text apart from absent text. Java serialization succeeds only if the nested values are
 * themselves Serializable.
 */
data class DocumentationDownloadModel(val name: String? = "",
                                      val cellType: CellDownload? = null,
                                      val codigoDocumento: String? = null,
                                      val valtipoDocumento: String? = null,
                                      val referenciaPostal: String? = null,
                                      val descriDocumento: String? = "",
                                      val descriDocumentoWeb: String? = "",
                                      val digital: Boolean? = null,
                                      val indWeb: String? = "",
                                      val objDestinoDefecto: ObjDestinoDefectoModel? = null,
                                      val objFormaEnvioDefecto: ObjFormaEnvioDefectoModel? = null,
                                      val processing: Boolean? = null,
                                      val tipoDocumento: String? = "",
                                      val datePostal: String? = null,
                                      val listaEnviadosModel: ListaEnviadosModel? = null) : Serializable
