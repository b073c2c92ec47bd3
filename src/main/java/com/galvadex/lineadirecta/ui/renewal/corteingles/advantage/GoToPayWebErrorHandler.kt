/*
 * When the token fetch fails, it still navigates to the web browser destination, but with an empty
 * address.
 */
package com.galvadex.lineadirecta.ui.renewal.corteingles.advantage

import com.galvadex.lineadirecta.navigation.AdvantageNavigator

class GoToPayWebErrorHandler(private val handler: GoToPayWebHandler) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        handler.viewModel.navigate(
            AdvantageNavigator.Navigation.GoWebBrowser(
                ""
            )
        )
    }
}
