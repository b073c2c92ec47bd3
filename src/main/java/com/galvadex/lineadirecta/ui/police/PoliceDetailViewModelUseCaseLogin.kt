/*
 * Gets an encrypted web login token, then opens the web view. It shows loading, fetches the IP,
 * requests the token with the user id and IP, stores the token in state, and then navigates.
 */
package com.galvadex.lineadirecta.ui.police

import com.galvadex.lineadirecta.domain.model.LoginEncryptedTokenModel
import com.galvadex.lineadirecta.state.PoliceDetailState

import es.babel.easymvvm.core.state.EmaExtraData

internal class PoliceDetailViewModelUseCaseLogin(
    private val viewModel: PoliceDetailViewModel,
    private val state: PoliceDetailState
) {
    suspend fun run() {
        viewModel.updateToAlternativeState(EmaExtraData(PoliceDetailViewModel.DIALOG_LOADING))

        // The IP is fetched first because the token request carries it.
        val ip = viewModel.getIpUseCase.execute(Unit)

        val encryptedToken =
            viewModel.getWebTokenToLoginUseCase.execute(
                LoginEncryptedTokenModel(
                    "PS",
                    state.userId,
                    ip
                )
            )

        // The token is written to state before navigateWebWithKey is called, so the state already
        // holds it when navigation starts.
        viewModel.updateDataState(
            PoliceDetailViewModelUseCaseTokenState(
                encryptedStringToken = encryptedToken
            )
        )

        viewModel.navigateWebWithKey()
    }
}
