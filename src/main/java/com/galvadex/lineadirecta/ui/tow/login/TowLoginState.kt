/*
 * Holds the tow login screen's view state as an immutable value, and every field has a default so
 * an empty instance can start the screen.
 */
package com.galvadex.lineadirecta.ui.tow.login

import com.galvadex.lineadirecta.domain.model.ResponsePoliceAssistanceDataModel

import es.babel.easymvvm.core.state.EmaBaseState

data class TowLoginState (
    val userIdentifier: String = "",
    val vehiclePlate: String = "",
    val policeAssistanceDataModel: ResponsePoliceAssistanceDataModel = ResponsePoliceAssistanceDataModel(),
    val showErrorLimit: Boolean = false
): EmaBaseState
