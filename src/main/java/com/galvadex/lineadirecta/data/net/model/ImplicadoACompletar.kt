/*
 * Mutable record of boolean flags and integer sequence numbers; as a data class, its equals and
 * hashCode cover every field, so changing one changes both.
 */
package com.galvadex.lineadirecta.data.net.model

data class ImplicadoACompletar(
    var habilitarLanzado : Boolean,
    var lanzado : Boolean,
    var numOcupantes : Int,
    var numSecuencialCiclistaOPeaton : Int,
    var numSecuencialListado : Int,
    var numSecuencialNoVehiculos : Int,
    var numSecuencialVehiculos : Int,
    var numsecContrario : Int,
    var numsecImplicado : Int,
    var responsable : Boolean,
    var usoProfesional : Boolean
)
