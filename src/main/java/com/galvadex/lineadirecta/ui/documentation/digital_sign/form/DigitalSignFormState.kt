/*
 * Holds the digital-sign form's contact and document data, defaulting to empty, zero or null until
 * filled.
 */
package com.galvadex.lineadirecta.ui.documentation.digital_sign.form

import com.galvadex.lineadirecta.domain.model.PoliceModel

import es.babel.easymvvm.core.state.EmaBaseState

data class DigitalSignFormState(
    val phoneNumber: String = "",
    val email: String = "",
    val documentNumSecVar: Int = 0,
    val police: PoliceModel? = null
) : EmaBaseState
