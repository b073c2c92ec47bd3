/*
 * Reducer that puts the given poll mark into the settings state as the checked mark, copying every
 * other field unchanged.
 */
package com.galvadex.lineadirecta.ui.settings

import com.galvadex.lineadirecta.domain.model.PollMark
import com.galvadex.lineadirecta.state.SettingsState

private class CheckChangeMarkUpdate(private val pollMark: PollMark) : (SettingsState) -> SettingsState {
    override fun invoke(it: SettingsState): SettingsState = it.copy(pollMarkChecked = pollMark)
}
