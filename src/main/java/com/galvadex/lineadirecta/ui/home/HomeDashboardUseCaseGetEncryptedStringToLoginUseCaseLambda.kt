/*
 * Callable that takes a dashboard state and hands the view model two blocks: a login step to run
 * and a handler for its failure, both built around this object.
 */
package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.state.HomeDashboardState

internal class HomeDashboardUseCaseGetEncryptedStringToLoginUseCaseLambda(
    internal val viewModel: HomeDashboardViewModel,
    internal val police: PoliceModel
) : (HomeDashboardState) -> Unit {
    override fun invoke(state: HomeDashboardState) {
            // Each call builds fresh step and error objects. The step also gets the incoming
            // state, while the error object gets only this lambda plus the thrown value.
            viewModel.executeSessionUseCaseWithException(
                block = { EncryptedStringLoginStep(this@HomeDashboardUseCaseGetEncryptedStringToLoginUseCaseLambda, state)() },
                exceptionBlock = { EncryptedStringLoginError(this@HomeDashboardUseCaseGetEncryptedStringToLoginUseCaseLambda)(it) }
            )
    }
}
