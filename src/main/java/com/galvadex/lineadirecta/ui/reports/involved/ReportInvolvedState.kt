/*
 * Holds the whole form of the involved-vehicle screen as one immutable value, which the view model
 * replaces through copy. The nullable answers (professional vehicle, foreign plate, known company)
 * stay null until the user picks one, and positions default to -1. When a preloaded start finds
 * getModels set, it reloads the model list.
 */
package com.galvadex.lineadirecta.ui.reports.involved

import com.galvadex.lineadirecta.domain.model.ContraryModel
import com.galvadex.lineadirecta.domain.model.VehicleTypeModel

import es.babel.easymvvm.core.state.EmaBaseState

data class ReportInvolvedState(
    val scrollPosition: Int = -1,
    val vehicleTypes: List<VehicleTypeModel> = emptyList(),
    val selectedVehicleType: VehicleTypeModel? = null,
    val isProfessionVehicle: Boolean? = null,
    val brand: String = "",
    val models: List<String> = emptyList(),
    val selectedModel: String? = null,
    val plate: String = "",
    val plateTextPosition: Int = -1,
    val isForeignPlate: Boolean? = null,
    val knowCompany: ContraryModel.KnowCompany? = null,
    val company: String = "",
    val companyCode: String? = "",
    val companyTextPosition: Int = -1,
    val getModels: Boolean = false
) : EmaBaseState
