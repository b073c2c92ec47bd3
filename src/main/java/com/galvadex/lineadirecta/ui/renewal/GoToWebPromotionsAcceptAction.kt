/*
 * Opens the web browser on a tokenized link for the state's police, with the isRenew flag choosing
 * between the renewal and the promotions variant. The view model's use case fetches the link, and
 * the view model then navigates to it. With no police reference, or on failure, it still
 * navigates, using an empty address.
 */
package com.galvadex.lineadirecta.ui.renewal

import com.galvadex.lineadirecta.data.net.model.addRenewParams
import com.galvadex.lineadirecta.data.net.model.addYourPromotionParams
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.navigation.RenewalNavigator.Navigation.GoWebBrowser

internal class GoToWebPromotionsAcceptAction(
    private val viewModel: RenewalDashboardViewModel,
    private val isRenew: Boolean
) : (RenewalDashboardViewState) -> Unit {

    override fun invoke(state: RenewalDashboardViewState) {
        // A missing police and a missing ref both fall through to the elvis branch. Because also
        // returns the non-null ref, a present ref never reaches that branch.
        state.police?.ref?.also { policeRef ->
            viewModel.executeSessionUseCaseWithException(
                {
                    // The second input is the page key: "lMiRenovacion" when isRenew is true,
                    // "lRecibos" otherwise.
                    val deeplink = viewModel.getUriTokenWebUseCase.execute(
                        GetUriTokenWebUseCase.Input(
                            policeRef,
                            if (isRenew) {
                                "lMiRenovacion"
                            } else {
                                "lRecibos"
                            }
                        )
                    )
                    // The same flag picks which parameters are appended to the returned link.
                    viewModel.navigate(
                        GoWebBrowser(
                            if (isRenew) {
                                deeplink.addRenewParams()
                            } else {
                                deeplink.addYourPromotionParams()
                            }
                        )
                    )
                },
                {
                    // The failure handler still opens the browser, with an empty address, instead
                    // of showing an error state.
                    viewModel.navigate(GoWebBrowser(""))
                }
            )
        } ?: viewModel.navigate(GoWebBrowser(""))
    }
}
