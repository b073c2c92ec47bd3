/*
 * Works like the promotions accept flow, fixed to renewal. It fetches a tokenized link for the
 * state's police with key "lMiRenovacion", appends renewal parameters and opens the link in the
 * browser.
 */
package com.galvadex.lineadirecta.ui.renewal

import com.galvadex.lineadirecta.data.net.model.addRenewParams
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.navigation.RenewalNavigator.Navigation.GoWebBrowser

internal class GoToWebRenewalAcceptAction(
    private val viewModel: RenewalDashboardViewModel
) : (RenewalDashboardViewState) -> Unit {

    override fun invoke(state: RenewalDashboardViewState) {
        // Runs only when both the police and its ref exist; otherwise the elvis branch opens the
        // browser with an empty address.
        state.police?.ref?.also { policeRef ->
            viewModel.executeSessionUseCaseWithException(
                {
                    val deeplink = viewModel.getUriTokenWebUseCase.execute(
                        GetUriTokenWebUseCase.Input(policeRef, "lMiRenovacion")
                    )
                    viewModel.navigate(
                        GoWebBrowser(
                            deeplink.addRenewParams()
                        )
                    )
                },
                {
                    // On failure, navigation still happens, with an empty address.
                    viewModel.navigate(GoWebBrowser(""))
                }
            )
        } ?: viewModel.navigate(GoWebBrowser(""))
    }
}
