/*
 * Screen data: a nullable sinister list, empty by default, and police details that stay null until
 * set.
 */
package com.galvadex.lineadirecta.ui.reports.opened

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.SinisterModel

import es.babel.easymvvm.core.state.EmaBaseState

data class ReportOpenedWarningState(
    val sinisterList: List<SinisterModel>? = listOf(),
    val police: PoliceModel? = null
) : EmaBaseState
