/*
 * Loads the welcome data for a HomeViewModel. It shows the alternative state, reads the greeting,
 * loads the client only when none is cached, registers the device for the client's refPerson, and
 * fetches the version. Client, policies, indicator, greeting and version then go out in one
 * normal-state update.
 */
package com.galvadex.lineadirecta.ui.home

import es.babel.easymvvm.core.state.EmaExtraData

class HomeViewModelWelcomeLoader(
    private val viewModel: HomeViewModel
) {
    /**
     * Nothing here catches exceptions, so a failing use case ends the load before the
     * SHOW_TUTORIAL state, and the exception reaches the caller.
     */
    suspend fun load() {
        this.viewModel.updateToAlternativeState()
        val welcomeMessage = this.viewModel.getWelcomeMessageUseCase.execute(Unit)
        if (this.viewModel.user == null) {
            this.viewModel.user = this.viewModel.getClientAndUpdateSessionUseCase.execute(Unit)
        }
        viewModel.user?.let { user ->
            this.viewModel.checkDataState { current ->
                this.viewModel.adobeNotificationManager.registerDevice(user.refPerson)
            }
            val version = this.viewModel.versionUseCase.execute(Unit)
            this.viewModel.updateToNormalState {
                // A single policy already makes pageIndicatorVisibility true.
                copy(
                    clientModel = user,
                    insuranceHomeModel = user.polices,
                    pageIndicatorVisibility = user.polices.size > 0,
                    greeting = welcomeMessage,
                    version = version.name
                )
            }
        }
        // Runs whether or not a user was loaded
        this.viewModel.updateToAlternativeState(EmaExtraData(HomeViewModel.SHOW_TUTORIAL))
    }
}
