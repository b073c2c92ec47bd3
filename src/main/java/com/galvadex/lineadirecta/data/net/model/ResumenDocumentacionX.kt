/*
 * Holds a reassignable list of untyped elements, so callers must cast each entry themselves.
 */
package com.galvadex.lineadirecta.data.net.model

data class ResumenDocumentacionX(
    var listaDocumentacion: List<Any>
)
