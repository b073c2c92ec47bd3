/*
 * Holds one record of text, flag and counter values, with no logic beyond the equality, hashing,
 * copy and string forms Kotlin generates.
 */
package com.galvadex.lineadirecta.data.net.model

/**
 * All nineteen properties are non-null vars that equals and hashCode read, so changing one while
 * the instance is a hash key breaks lookups.
 */
data class ListaImplicados(
    var companya: String,
    var conoceCompanya: String,
    var nombreCompanyaExtranjera: String,
    var habilitarLanzado: Boolean,
    var lanzado: Boolean,
    var marcaVehiculo: String,
    var matricula: String,
    var matriculaExtranjera: String,
    var modeloVehiculo: String,
    var numOcupantes: Int,
    var numSecuencialCiclistaOPeaton: Int,
    var numSecuencialListado: Int,
    var numSecuencialNoVehiculos: Int,
    var numSecuencialVehiculos: Int,
    var numsecContrario: Int,
    var numsecImplicado: Int,
    var responsable: Boolean,
    var tipoVehiculo: String,
    var usoProfesional: Boolean
)
