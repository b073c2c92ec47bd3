/*
 * Mutable network-model record of general details; apart from the integer numVehiculos, every
 * field, including latitud and longitud, is a String whose format nothing here checks.
 */
package com.galvadex.lineadirecta.data.net.model

data class InfoGeneral(
    var descPosicion: String,
    var descripcionSiniestro: String,
    var diaSiniestro: String,
    var horaSiniestro: String,
    var latitud: String,
    var longitud: String,
    var numVehiculos: Int,
    var polRef: String,
    var subtipoSiniestro: String,
    var tipoSiniestro: String,
    var ubicacionSiniestro: String
)
