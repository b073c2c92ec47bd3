/*
 * Pairs the elegirResponsables flag with a mutable list of ListaImplicados entries.
 */
package com.galvadex.lineadirecta.data.net.model

data class ResumenImplicados(
    var elegirResponsables: Boolean,
    var listaImplicados: MutableList<ListaImplicados>
)
