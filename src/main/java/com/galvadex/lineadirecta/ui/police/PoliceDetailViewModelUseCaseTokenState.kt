/*
 * Reducer that copies the detail state with the encrypted web token set; the login flow applies it
 * just before navigating to the web.
 */
package com.galvadex.lineadirecta.ui.police

import com.galvadex.lineadirecta.state.PoliceDetailState

internal class PoliceDetailViewModelUseCaseTokenState(private val encryptedStringToken: String) : (PoliceDetailState) -> PoliceDetailState {
    override fun invoke(state: PoliceDetailState): PoliceDetailState =
        state.copy(encryptedStringToken = encryptedStringToken)
}
