package com.galvadex.lineadirecta.ui.reports.managementdetail

import com.galvadex.lineadirecta.domain.model.ContraryModel
import com.galvadex.lineadirecta.domain.model.ContraryVehicleModel
import com.galvadex.lineadirecta.domain.model.DocumentModel
import com.galvadex.lineadirecta.domain.model.MessageMilestoneItemModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.model.SinisterDetailPresModel

import es.babel.easymvvm.core.state.EmaBaseState

/**
 * State of the management detail
 */
data class ReportManagementDetailState(
    val timeline: List<MessageMilestoneItemModel> = arrayListOf(),
    val police: PoliceModel? = null,
    val dgs: String? = "",
    val sinister: SinisterDetailPresModel? = null,
    val date: String = "",
    val hour: String = "",
    val descSinister: String = "",
    val sinisterSide: String = "",
    val personalResponsible: String = "",
    val friendlyReport: String = "",
    val personalVehicleDoing: String = "",
    val contraryVehicleDoing: String = "",
    val responsible: String = "",
    val personalDamages: Boolean = false,
    val contraryVehicle: Boolean = false,
    val contraryDataList: List<ContraryModel> = arrayListOf(),
    val personalDamagesList: List<String> = arrayListOf(),
    val contraryDamagesList: List<ContraryVehicleModel> = arrayListOf(),
    val injuredTrue: Boolean = false,
    val crowded: String = "",
    val documentList: List<DocumentModel> = arrayListOf(),
) : EmaBaseState
