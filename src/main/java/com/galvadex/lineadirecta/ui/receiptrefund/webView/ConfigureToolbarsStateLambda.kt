package com.galvadex.lineadirecta.ui.receiptrefund.webView

import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

/**
 * Configures the toolbar behaviour. Sets the back navigation and configures the toolbar texts.
 */
internal class ConfigureToolbarsStateLambda(
    val viewModel: WebViewReceiptsViewModel,
    val mainToolbarsVm: MainToolbarsViewModel
) : (WebViewReceiptsState) -> Unit {
    override fun invoke(
        state: WebViewReceiptsState
    ) {
        // Toolbar and back setup both receive this, sharing the same view models.
        mainToolbarsVm.onActionUpdateToolbar(update = ConfigureToolbarsLambda(this))
        mainToolbarsVm.onActionHandleBack(ConfigureBackLambda(this))
    }
}
