/*
 * Reducer that stores the fetched poll mark as the checked mark in the settings state and keeps
 * the other fields.
 */
package com.galvadex.lineadirecta.ui.settings

import com.galvadex.lineadirecta.domain.model.PollMark
import com.galvadex.lineadirecta.state.SettingsState

private class GetPollMarkNoUpdate(private val data: PollMark) : (SettingsState) -> SettingsState {
    override fun invoke(it: SettingsState): SettingsState = it.copy(pollMarkChecked = data)
}
