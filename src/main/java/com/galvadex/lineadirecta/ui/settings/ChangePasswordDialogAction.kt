/*
 * Opens the change-password screen. A use case supplies a tokenized web URI, change-password
 * parameters are appended to it, and navigation carries it in an in-app view state. Everything
 * runs inside the view model's exception-handling executor, which returns the Job.
 */
package com.galvadex.lineadirecta.ui.settings

import com.galvadex.lineadirecta.data.net.model.addChangePassParams
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.model.WebModel
import com.galvadex.lineadirecta.navigation.HomeNavigator
import com.galvadex.lineadirecta.state.SettingsState
import com.galvadex.lineadirecta.ui.login.access.passwordforgotten.PasswordForgottenViewState
import kotlinx.coroutines.Job

/**
 * Serves as a function from settings state to Job, but it never reads the state it is given.
 */
class ChangePasswordDialogAction(private val viewModel: SettingsViewModel) :
    (SettingsState) -> Job {

    override fun invoke(state: SettingsState) =
        viewModel.executeUseCaseWithException({
            // If the session call fails, the change-password screen still opens, with an empty URI
            // and without isChangePasswordInApp set.
            viewModel.executeSessionUseCaseWithException({
                val uriTokenWeb = viewModel.getUriTokenWebUseCase.execute(
                    GetUriTokenWebUseCase.Input("", "lInicioMisDatos")
                )
                viewModel.navigate(
                    HomeNavigator.Navigation.GoChangePassword(
                        PasswordForgottenViewState(
                            webModel = WebModel(uriTokenWeb.addChangePassParams()),
                            isChangePasswordInApp = true
                        )
                    )
                )
            }, {
                viewModel.navigate(HomeNavigator.Navigation.GoChangePassword(PasswordForgottenViewState(WebModel(""))))
            })
            // Runs after the session call returns, whichever branch it took, and restores the
            // normal state.
            viewModel.updateToNormalState()
        }, {
            // Failures that escape the session wrapper put the screen into the error state.
            viewModel.updateToErrorState(it)
        })
}
