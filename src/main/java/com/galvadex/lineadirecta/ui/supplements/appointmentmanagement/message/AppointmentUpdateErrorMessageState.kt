/*
 * Screen state for the appointment-update error message; both fields start as empty strings.
 */
package com.galvadex.lineadirecta.ui.supplements.appointmentmanagement.message

import es.babel.easymvvm.core.state.EmaBaseState

data class AppointmentUpdateErrorMessageState(
        val phoneNumber: String = "",
        val policyName: String = ""
) : EmaBaseState
