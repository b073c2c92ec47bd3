/*
 * Holds whether the legal screen's accept button may be enabled, starting false.
 */
package com.galvadex.lineadirecta.ui.splash.legal

import es.babel.easymvvm.core.state.EmaBaseState

data class LegalState(
    val acceptAvailable: Boolean = false
) : EmaBaseState
