/*
 * Carries one network-model record of boolean flags and integer sequence numbers, with no logic of
 * its own.
 */
package com.galvadex.lineadirecta.data.net.model

/**
 * Every property is a non-null var, so a copy() or an in-place edit can change any of them.
 */
data class Implicados(
    var habilitarLanzado: Boolean,
    var lanzado: Boolean,
    var numOcupantes: Int,
    var numSecuencialCiclistaOPeaton: Int,
    var numSecuencialListado: Int,
    var numSecuencialNoVehiculos: Int,
    var numSecuencialVehiculos: Int,
    var numsecContrario: Int,
    var numsecImplicado: Int,
    var responsable: Boolean,
    var usoProfesional: Boolean
)
