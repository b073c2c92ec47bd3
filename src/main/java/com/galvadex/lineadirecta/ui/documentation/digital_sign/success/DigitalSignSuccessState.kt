/*
 * Holds the data the digital sign success screen renders; every field defaults to empty or null.
 */
package com.galvadex.lineadirecta.ui.documentation.digital_sign.success

import com.galvadex.lineadirecta.domain.model.PoliceModel

import es.babel.easymvvm.core.state.EmaBaseState

data class DigitalSignSuccessState(
    val policeReference: String = "",
    val renewalSequenceNumber: String = "",
    val email: String = "",
    val police: PoliceModel? = null
): EmaBaseState
