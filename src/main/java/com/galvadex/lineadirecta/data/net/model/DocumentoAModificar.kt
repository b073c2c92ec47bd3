/*
 * Holds one document record as twelve mutable properties: an Int id and eleven strings.
 */
package com.galvadex.lineadirecta.data.net.model

/**
 * No defaults and no nulls: every property must be passed.
 */
data class DocumentoAModificar(
        var codTipoDoc : String,
        var comentarios:  String,
        var descFormato:  String,
        var fechaAlta  :  String,
        var fechaMod   :  String,
        var idDocumento: Int,
        var idExterno  :  String,
        var nombreDocumento :  String,
        var pidDocumento:  String,
        var tipoDocumento:  String,
        var usuarioAlta :  String,
        var usuarioMod :  String
)
