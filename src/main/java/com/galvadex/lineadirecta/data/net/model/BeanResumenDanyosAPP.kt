/*
 * Carries a damage summary: own-vehicle damage, a selected-party number, opponent count and flags.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class BeanResumenDanyosAPP(
    val danyosPropiosFaces : DanyosPropiosFaces,
    val numSecImplicadoSeleccionado: Int?,
    val ocultarVolver : Boolean?,
    val numContrarios: Int?,
    val hayLesionados: Boolean?,
    val listaContrariosVehiculosDanyosFaces : List<ContraryVehicleDataModel> = emptyList()
): Serializable
