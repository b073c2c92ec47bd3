/*
 * Fetches a tokenized web address for the policy reference and opens it in a browser, with the
 * renewal flag choosing the tab and the extra parameters.
 */
package com.galvadex.lineadirecta.ui.management.home

import com.galvadex.lineadirecta.data.net.model.addPromotionParams
import com.galvadex.lineadirecta.data.net.model.addRenewParams
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.navigation.ManagementNavigator

import kotlinx.coroutines.CoroutineScope

internal class GoToWebRequest(
    private val action: GoToWebAction,
    private val ref: String
) {
    suspend fun CoroutineScope.invoke() {
        // The flag picks the tab name sent with the reference, and the same flag below picks which
        // parameter helper is applied.
        val tab = if (action.isRenew) "lMiRenovacion" else "lRecibos"
        val uriWeb = action.viewModel.getUriTokenWebUseCase.execute(GetUriTokenWebUseCase.Input(ref, tab))
        action.viewModel.navigate(ManagementNavigator.Navigation.GoWebBrowser(if(action.isRenew) uriWeb.addRenewParams() else uriWeb.addPromotionParams()))
    }
}
