/*
 * Opens a web browser for the user's first policy. It asks getUriTokenWebUseCase for a URI with
 * the lMiRenovacion endpoint, adds the renewal params with addRenewParams, and navigates to the
 * result. The work runs through executeSessionUseCaseWithException, and on an exception the
 * browser still opens, but with an empty URI.
 */
package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.data.net.model.addRenewParams
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.navigation.HomeNavigator
import com.galvadex.lineadirecta.state.HomeDashboardState

class RenewalNavigation(private val viewModel: HomeDashboardViewModel) : (HomeDashboardState) -> Unit {
    override fun invoke(
        state: HomeDashboardState
    ) {

        // Only polices[0] is used, so an empty list throws here, before any use case runs.
        val endPoliza = state.user.polices[0].ref

        viewModel.executeSessionUseCaseWithException(
            block = {
                val param = GetUriTokenWebUseCase.Input(
                    refPolice = endPoliza,
                    customEndPoint = "lMiRenovacion"
                )
                viewModel.getUriTokenWebUseCase.execute(param)
                    .run {
                        viewModel.navigate(
                            HomeNavigator.Navigation.GoWebBrowser(
                                this.addRenewParams()
                            )
                        )
                    }
            },
            exceptionBlock = {
                viewModel.navigate(
                    HomeNavigator.Navigation.GoWebBrowser("")
                )
            }
        )
    }
}
