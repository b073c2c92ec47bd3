/*
 * Requests a web token for a policy reference and opens the web browser destination with it.
 * Before navigation, addRenewParams appends the renewal parameters to the token.
 */
package com.galvadex.lineadirecta.ui.renewal.corteingles.advantage

import com.galvadex.lineadirecta.data.net.model.addRenewParams
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.navigation.AdvantageNavigator

class GoToPayWebFetch(private val ref: String, private val handler: GoToPayWebHandler) {
    suspend operator fun invoke() {
        // The second input is a fixed value sent with every request.
        val tokenForWeb = handler.viewModel.getUriTokenWebUseCase.execute(
            GetUriTokenWebUseCase.Input(
                ref,
                "lMiRenovacion"
            )
        )
        handler.viewModel.navigate(
            AdvantageNavigator.Navigation.GoWebBrowser(
                tokenForWeb.addRenewParams()
            )
        )
    }
}
