/*
 * Carries eight nullable string fields and is Java-serializable.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

/**
 * Not a data class, so equality is by identity; fields default to empty strings.
 */
class DocumentoRecibidoFirma(
        var pid: String? = "",
        var fechaRecepcion: String?="",
        var tipoDocumentacion: String?="",
        var descDocumento: String?="",
        var referencia: String?="",
        var numSecRenov: String?="",
        var descTipoDoc: String?="",
        var descFormato: String?=""
) : Serializable
