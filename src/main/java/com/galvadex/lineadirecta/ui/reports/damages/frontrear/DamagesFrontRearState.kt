/*
 * Holds the immutable state of the front/rear damage screen. Its defaults are an empty title and
 * list, FRONT position, PERSONAL type and both save buttons disabled. getScreenName derives a
 * screen name from the type and position.
 */
package com.galvadex.lineadirecta.ui.reports.damages.frontrear

import com.galvadex.lineadirecta.domain.model.DamageOptionModel
import com.galvadex.lineadirecta.ui.reports.damages.add.DamagesType

import es.babel.easymvvm.core.state.EmaBaseState

data class DamagesFrontRearState(
    val title: String = "",
    val position: Position = Position.FRONT,
    val damageList: List<DamageOptionModel> = listOf(),
    val damagesType: DamagesType = DamagesType.PERSONAL,
    val frontContrarySaveButtonEnable: Boolean = false,
    val rearContrarySaveButtonEnable: Boolean = false
) : EmaBaseState {
    /**
     * Example: CONTRARY with REAR gives "_aperturaParte_Danios_VehiculoContrario_Trasera". The
     * OTHER position yields an empty string for either type.
     */
    fun getScreenName(): String {
        return when (damagesType) {
            DamagesType.PERSONAL -> when (position) {
                Position.FRONT -> "_aperturaParte_Danios_VehiculoPropio_%s".format("Frontal")
                Position.REAR -> "_aperturaParte_Danios_VehiculoPropio_%s".format("Trasera")
                Position.OTHER -> ""
            }
            DamagesType.CONTRARY -> when (position) {
                Position.FRONT -> "_aperturaParte_Danios_VehiculoContrario_%s".format("Frontal")
                Position.REAR -> "_aperturaParte_Danios_VehiculoContrario_%s".format("Trasera")
                Position.OTHER -> ""
            }
        }
    }
}
