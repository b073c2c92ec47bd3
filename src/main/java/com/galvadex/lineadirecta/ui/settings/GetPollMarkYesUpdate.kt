/*
 * Reducer that copies the settings state with the fetched poll mark set as the checked mark.
 */
package com.galvadex.lineadirecta.ui.settings

import com.galvadex.lineadirecta.domain.model.PollMark
import com.galvadex.lineadirecta.state.SettingsState

private class GetPollMarkYesUpdate(private val data: PollMark) : (SettingsState) -> SettingsState {
    override fun invoke(it: SettingsState): SettingsState = it.copy(pollMarkChecked = data)
}
