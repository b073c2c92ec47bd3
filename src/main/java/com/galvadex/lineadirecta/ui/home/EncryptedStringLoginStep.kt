/*
 * Runs these steps in order: switch to the alternative state, fetch the IP, request an encrypted
 * string for the user's document and that IP, store it in the dashboard state, then navigate to
 * the web with outer's police. If either use case throws, the later steps do not run.
 */
package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.domain.model.LoginEncryptedTokenModel
import com.galvadex.lineadirecta.state.HomeDashboardState

internal class EncryptedStringLoginStep(
    private val outer: HomeDashboardUseCaseGetEncryptedStringToLoginUseCaseLambda,
    private val state: HomeDashboardState
) {
    suspend operator fun invoke() {
        outer.viewModel.updateToAlternativeState()
        val ip = outer.viewModel.getIpUseCase.execute(Unit)
        // The document comes from the state passed in at construction.
        val encryptedString = outer.viewModel.getWebTokenToLoginUseCase.execute(
            LoginEncryptedTokenModel(
                domain = "PS",
                document = state.user.document,
                ip = ip
            )
        )
        outer.viewModel.updateDataState(

            EncryptedStringTokenUpdate(
                encryptedStringToken = encryptedString
            )
        )
        outer.viewModel.navigateWebWithKey(
            police = outer.police
        )

    }

}
