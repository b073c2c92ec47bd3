/*
 * Vehicle selector state. selectorModels and document have no defaults and must always be passed,
 * while tabbarModel does have a default.
 */
package com.galvadex.lineadirecta.state

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.model.TabbarModel
import es.babel.easymvvm.core.state.EmaBaseState

data class VerificationSelectorVehicleState(
    val selectorModels: List<PoliceModel>,
    val document: String,
    val tabbarModel: TabbarModel = TabbarModel()
) : EmaBaseState
