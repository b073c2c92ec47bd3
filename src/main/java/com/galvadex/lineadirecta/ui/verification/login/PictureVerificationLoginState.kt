/*
 * Login message screen state; user and vehicle default to empty strings and police to null.
 */
package com.galvadex.lineadirecta.ui.verification.login

import com.galvadex.lineadirecta.domain.model.PoliceModel

import es.babel.easymvvm.core.state.EmaBaseState

data class PictureVerificationLoginState(
    val user: String = "",
    val vehicle: String = "",
    val police: PoliceModel? = null
): EmaBaseState
