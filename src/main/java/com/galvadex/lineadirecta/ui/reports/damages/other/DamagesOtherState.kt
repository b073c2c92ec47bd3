/*
 * Immutable screen state holding the two option lists, the comment and its counter value, plus the
 * analytics screen name chosen by damage type.
 */
package com.galvadex.lineadirecta.ui.reports.damages.other

import com.galvadex.lineadirecta.domain.model.DamageOptionModel
import com.galvadex.lineadirecta.ui.reports.damages.add.DamagesType
import es.babel.easymvvm.core.state.EmaBaseState

data class DamagesOtherState(
    val title:String = "",
    val damageCeilingList: List<DamageOptionModel> = emptyList(),
    val damageInsideList: List<DamageOptionModel> = emptyList(),
    val damagesType: DamagesType? = null,
    val comment: String = "",
    val charactersLeft: Int = 0
) : EmaBaseState {

    /**
     * PERSONAL yields "_aperturaParte_Danios_VehiculoPropio_Otros"; any other value, null
     * included, yields the VehiculoContrario form.
     */
    fun getScreenName(): String =
        when (damagesType) {
            DamagesType.PERSONAL -> {
                String.format("_aperturaParte_Danios_VehiculoPropio_%s", "Otros")
            }
            else -> {
                String.format("_aperturaParte_Danios_VehiculoContrario_%s", "Otros")
            }
        }
}
