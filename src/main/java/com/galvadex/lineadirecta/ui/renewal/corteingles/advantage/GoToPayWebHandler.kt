/*
 * Opens the payment web page. With a policy reference, it fetches a token in a session use case.
 * Without one, it navigates straight away with an empty address.
 */
package com.galvadex.lineadirecta.ui.renewal.corteingles.advantage

import com.galvadex.lineadirecta.navigation.AdvantageNavigator

class GoToPayWebHandler(val viewModel: AdvantageViewModel) : (AdvantageState) -> Unit {
    override fun invoke(state: AdvantageState) {
        state.police?.ref?.let { ref ->
            viewModel.executeSessionUseCaseWithException(
                { GoToPayWebFetch(ref, this@GoToPayWebHandler)() },
                { error -> GoToPayWebErrorHandler(this@GoToPayWebHandler)(error) }
            )
            // Skips the direct navigation below.
            return
        }
        viewModel.navigate(
            AdvantageNavigator.Navigation.GoWebBrowser(
                ""
            )
        )
    }

}
