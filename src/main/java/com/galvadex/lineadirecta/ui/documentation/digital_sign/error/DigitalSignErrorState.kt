/*
 * Screen state carrying an optional policy type; while it is null, no phone number is shown.
 */
package com.galvadex.lineadirecta.ui.documentation.digital_sign.error

import com.galvadex.lineadirecta.domain.model.PoliceModel

import es.babel.easymvvm.core.state.EmaBaseState

data class DigitalSignErrorState(val policeType: PoliceModel.Type? = null) : EmaBaseState
