/*
 * Screen state holding a default flag and the client's personal data model, both defaulted so the
 * state can be built with no arguments.
 */
package com.galvadex.lineadirecta.ui.clientdata.edit.other

import com.galvadex.lineadirecta.domain.model.ResponseClientDataMyPersonalDataModel
import es.babel.easymvvm.core.state.EmaBaseState

data class ClientDataEditOtherState(
    val default: Boolean = false,
    val clientDataMyPersonalDataModel: ResponseClientDataMyPersonalDataModel = ResponseClientDataMyPersonalDataModel(),
) : EmaBaseState
