/*
 * Verification input state with carPlate and titular, both empty by default.
 */
package com.galvadex.lineadirecta.state

import es.babel.easymvvm.core.state.EmaBaseState

data class VerificationState(
    val carPlate: String = "",
    val titular: String = ""
) : EmaBaseState
