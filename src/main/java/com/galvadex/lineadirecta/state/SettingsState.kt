/*
 * Immutable settings screen state used as an EmaBaseState; every field has a default, so
 * SettingsState() starts with all flags false.
 */
package com.galvadex.lineadirecta.state

import com.galvadex.lineadirecta.domain.model.PollMark
import es.babel.easymvvm.core.state.EmaBaseState

data class SettingsState(
    val fingerPrintEnabled: Boolean = false,
    val showFingerPrint: Boolean = false,
    val fingerPrintSelected: Boolean = false,
    val allowErrorMonitoring: Boolean = false,
    val pollMarkChecked: PollMark = PollMark.NO_CHANGED,
    val userRef: String = ""
): EmaBaseState
