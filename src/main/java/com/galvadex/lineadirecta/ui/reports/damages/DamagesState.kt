/*
 * Immutable screen state for recording vehicle damages. It is split into a personal side and a
 * contrary side, and each side holds damage options grouped as front, rear and other, a free-text
 * comment and images keyed by ImageTagModel. Every property is a val, so a change is made by
 * building a new instance with the generated copy function.
 */
package com.galvadex.lineadirecta.ui.reports.damages

import com.galvadex.lineadirecta.domain.model.DamageOptionModel
import com.galvadex.lineadirecta.domain.model.DamagesAddImageModel
import com.galvadex.lineadirecta.domain.model.ImageTagModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.VehicleTypeModel
import es.babel.easymvvm.core.state.EmaBaseState

/**
 * Every property has a default, so DamagesState() gives the starting state: no police data, empty
 * lists and comments, both damage switches off but shown, and both add buttons enabled and shown.
 */
data class DamagesState(
    val police: PoliceModel? = null,
    val editPersonalVisibility: Boolean =false,
    val editContraryVisibility: Boolean =false,
    val switchPersonalDamages: Boolean = false,
    val switchContraryDamages: Boolean = false,
    val switchPersonalDamagesVisibility: Boolean = true,
    val switchContraryDamagesVisibility: Boolean = true,

    val bAddPersonalDamages: Boolean = true,
    val bAddContraryDamages: Boolean = true,
    val bAddPersonalDamagesVisibility: Boolean = true,
    val bAddContraryDamagesVisibility: Boolean = true,
    val iconVisibility: Boolean = false,
    val nextButton:Boolean = false,
    val oneVehicle:Boolean=false,

    val contraryVehicleType: VehicleTypeModel? = null,
    val vehicleBrand:String ="",
    val vehicleModel: String? = "",

    val frontList: List<DamageOptionModel> = listOf(),
    val rearList: List<DamageOptionModel> = listOf(),
    val otherList: List<DamageOptionModel> = listOf(),

    val frontContraryList: List<DamageOptionModel> = listOf(),
    val rearContraryList: List<DamageOptionModel> = listOf(),
    val otherContraryList: List<DamageOptionModel> = listOf(),

    val imagePersonalList:List<DamagesAddImageModel> = listOf(),

    val comment: String = "",

    val contraryComment: String = "",

    val imagesPersonal: HashMap<ImageTagModel, String>? = hashMapOf(),

    val imagesContrary: HashMap<ImageTagModel, String>? = hashMapOf()



) : EmaBaseState
