/*
 * Immutable screen state for recording vehicle damages. It holds parallel front, rear and other
 * option lists, comments and image maps for both the personal and the contrary vehicle, and
 * damagesType picks which side the screen shows.
 */
package com.galvadex.lineadirecta.ui.reports.damages.add

import com.galvadex.lineadirecta.domain.model.DamageOptionModel
import com.galvadex.lineadirecta.domain.model.ImageTagModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.VehicleTypeModel
import com.galvadex.lineadirecta.ui.reports.damages.DamagesState

import es.babel.easymvvm.core.state.EmaBaseState

/**
 * Every field has a default, so DamagesAddState() builds an empty state. Both image maps are
 * nullable but start empty, and nextButton starts true.
 */
data class DamagesAddState(
    val police: PoliceModel? = null,
    val vehicleType: VehicleTypeModel? = null,
    val frontList: List<DamageOptionModel> = listOf(),
    val rearList: List<DamageOptionModel> = listOf(),
    val otherList: List<DamageOptionModel> = listOf(),
    val frontContraryList: List<DamageOptionModel> = listOf(),
    val rearContraryList: List<DamageOptionModel> = listOf(),
    val otherContraryList: List<DamageOptionModel> = listOf(),
    val comment: String = "",
    val contraryComment: String = "",
    val frontDamagesAdded: Boolean = false,
    val rearDamagesAdded: Boolean = false,
    val otherDamagesAdded: Boolean = false,
    val nextButton: Boolean = true,
    val damagesType: DamagesType? = null,

    val oneVehicle: Boolean = false,
    val damagesState: DamagesState = DamagesState(),
    val imagesPersonal: HashMap<ImageTagModel, String?>? = hashMapOf(),
    val imagesContrary: HashMap<ImageTagModel, String?>? = hashMapOf()

    ): EmaBaseState {

    /**
     * Computed on each read. Only PERSONAL gives the personal-vehicle name, while CONTRARY and a
     * null damagesType both fall to the else branch.
     */
    val screenName: String
        get() = when (damagesType) {
            DamagesType.PERSONAL -> "_aperturaParte_Danios_VehiculoPropio"
            else -> "_aperturaParte_Danios_VehiculoContrario"
        }

}
