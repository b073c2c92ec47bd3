/*
 * Opens the policy web page in a browser. With a policy reference, a session use case fetches a
 * tokenized address. Without one, it navigates straight to the browser with an empty string.
 */
package com.galvadex.lineadirecta.ui.management.home

import com.galvadex.lineadirecta.navigation.ManagementNavigator

internal class GoToWebAction(
    val viewModel: ManagementHomeViewModel,
    val isRenew: Boolean
) {
    fun invoke(state: ManagementHomeState) {
        val ref = state.policeModel?.ref
        if (ref != null) {
            viewModel.executeSessionUseCaseWithException(
                { with(GoToWebRequest(this@GoToWebAction, ref)) { invoke() } },
                { error -> with(GoToWebError(this@GoToWebAction)) { invoke(error) } }
            )
        } else {
            viewModel.navigate(ManagementNavigator.Navigation.GoWebBrowser(""))
        }
    }
}
