/*
 * Immutable screen state for a report summary: six flags mark which sections are visible, beside
 * optional police and dgs values and a nested management-detail state, defaulting to hidden, null
 * and a fresh default.
 */
package com.galvadex.lineadirecta.ui.reports.summary

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.ui.reports.managementdetail.ReportManagementDetailState

import es.babel.easymvvm.core.state.EmaBaseState

/**
 * As a data class with only vals, it is changed through copy, which yields a new state object.
 */
data class ReportSummaryState(
    val isGeneralInfoVisible: Boolean = false,
    val isDetailsVisible: Boolean = false,
    val isInvolvedVisible: Boolean = false,
    val isInjuriesVisible: Boolean = false,
    val isOtherVisible: Boolean = false,
    val isDocumentationVisible: Boolean = false,
    val police: PoliceModel? = null,
    val dgs: String? = null,
    val reportManagementDetailState: ReportManagementDetailState = ReportManagementDetailState()
) : EmaBaseState
