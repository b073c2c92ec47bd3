package com.galvadex.lineadirecta.ui.selector.report

import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.model.TabbarModel

import es.babel.easymvvm.core.state.EmaBaseState

/**
 * Data class ReportSelectorState
 * ------
 * @property incidenceReportSelectorModels List<PoliceModel>
 * @property encryptedStringToken String
 * @property document String
 * @property tabbarModel TabbarModel
 * @property user ClientModel
 */
data class ReportSelectorState(
    val incidenceReportSelectorModels: List<PoliceModel> = emptyList(),
    val encryptedStringToken: String = "",
    val document: String = "",
    val tabbarModel: TabbarModel = TabbarModel(),
    val user: ClientModel = ClientModel()
) : EmaBaseState
