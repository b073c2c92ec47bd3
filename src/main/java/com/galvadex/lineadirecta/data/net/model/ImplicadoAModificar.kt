/*
 * Same fields as ImplicadoACompletar but a separate type, so the generated equals never matches an
 * ImplicadoACompletar even when every value agrees.
 */
package com.galvadex.lineadirecta.data.net.model

data class ImplicadoAModificar(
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
