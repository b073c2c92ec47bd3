/*
 * Verification advice state with a single flag, true unless set otherwise.
 */
package com.galvadex.lineadirecta.state

import es.babel.easymvvm.core.state.EmaBaseState

data class VerificationAdviceState(
    val default: Boolean = true
) : EmaBaseState
