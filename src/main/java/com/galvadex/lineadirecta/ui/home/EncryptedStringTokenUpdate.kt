/*
 * Reducer that returns a copy of the dashboard state with only encryptedStringToken replaced by
 * the held value.
 */
package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.state.HomeDashboardState

internal class EncryptedStringTokenUpdate(private val encryptedStringToken: String) :
    (HomeDashboardState) -> HomeDashboardState {

    override fun invoke(state: HomeDashboardState) = state.copy(
        encryptedStringToken = encryptedStringToken
    )
}
