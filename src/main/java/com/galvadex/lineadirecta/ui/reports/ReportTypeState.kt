package com.galvadex.lineadirecta.ui.reports

import com.galvadex.lineadirecta.domain.model.PoliceModel
import es.babel.easymvvm.core.state.EmaBaseState

/**
 * Estado de la pantalla de tipos de informes que podemos generar, con la información opcional de la póliza.
 */
data class ReportTypeState(val police: PoliceModel? = null) : EmaBaseState
