/*
 * Passes any throwable it receives unchanged to updateToErrorState on the view model held by
 * outer.
 */
package com.galvadex.lineadirecta.ui.home

internal class EncryptedStringLoginError(private val outer: HomeDashboardUseCaseGetEncryptedStringToLoginUseCaseLambda) {
    suspend operator fun invoke(throwable: Throwable) {
        outer.viewModel.updateToErrorState(
            throwable
        )
    }
}
