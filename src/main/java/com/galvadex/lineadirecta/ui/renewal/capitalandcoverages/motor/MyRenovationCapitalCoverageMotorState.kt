/*
 * Holds the motor coverages screen state: the policy and the renewal response, both null until
 * loaded.
 */
package com.galvadex.lineadirecta.ui.renewal.capitalandcoverages.motor

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ResponseRenewalModel

import es.babel.easymvvm.core.state.EmaBaseState

/**
 * Only responseRenewalModel is read by the fragment's rendering shown here.
 */
data class MyRenovationCapitalCoverageMotorState(
    val police: PoliceModel? = null,
    val responseRenewalModel: ResponseRenewalModel? = null
) : EmaBaseState
