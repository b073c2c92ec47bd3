/*
 * Runs the login use case for the given state through the view model's session wrapper and passes
 * any reported throwable to updateToErrorState.
 */
package com.galvadex.lineadirecta.ui.police

import com.galvadex.lineadirecta.state.PoliceDetailState

class EncryptedStringLoginAction(val model: PoliceDetailViewModel):
    Function1<PoliceDetailState, Unit> {

    override fun invoke(currentState: PoliceDetailState) {
        model.executeSessionUseCaseWithException(
            { PoliceDetailViewModelUseCaseLogin(model, currentState).run() },
            { throwable ->
                model.updateToErrorState(throwable)
            }
        )
    }
}
