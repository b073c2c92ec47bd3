/*
 * Holds five mutable Boolean flags; as a data class it compares, hashes and copies by value.
 */
package com.galvadex.lineadirecta.data.net.model

data class ComoOcurrio(
    var mostrarAyudaSecuenciaGolpes: Boolean,
    var mostrarSecuenciaGolpes1: Boolean,
    var mostrarSecuenciaGolpes2: Boolean,
    var mostrarSecuenciaGolpes3: Boolean,
    var mostrarSecuenciaGolpes4: Boolean
)
