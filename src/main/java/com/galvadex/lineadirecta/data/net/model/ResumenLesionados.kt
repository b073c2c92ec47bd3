/*
 * Holds three boolean flags and two mutable lists, both typed ListaLesionadosMiVehiculo; nothing
 * here ties any flag to its list's contents.
 */
package com.galvadex.lineadirecta.data.net.model

data class ResumenLesionados(
    var hayLesionadosCiclistasOPeatones: Boolean,
    var hayLesionadosMiVehiculo: Boolean,
    var hayLesionadosVehiculoContrario: Boolean,
    var listaLesionadosMiVehiculo: MutableList<ListaLesionadosMiVehiculo>,
    var listaLesionadosVehiculoContrario: MutableList<ListaLesionadosMiVehiculo>
)
