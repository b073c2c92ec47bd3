/*
 * Mutable, Serializable record of a received document; every property is a nullable String
 * defaulting to empty.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

class DocumentoRecibidoFirmaModel(
    var pid:String?="",
    var fechaRecepcion:String?="",
    var tipoDocumentacion:String?="",
    var descDocumento:String?="",
    var referencia:String?="",
    var numSecRenov:String?="",
    var descTipoDoc:String?="",
    var descFormato:String?=""
):Serializable
