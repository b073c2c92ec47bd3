package com.galvadex.lineadirecta.ui.receiptrefund.webView

import com.galvadex.lineadirecta.model.BackModel

/**
 * Configures back navigator. Sets the back action of the main toolbar view model.
 */
internal class ConfigureBackLambda(private val ctx: ConfigureToolbarsStateLambda) :
    (BackModel) -> BackModel {
    /**
     * Routes system back to the same handler the toolbar buttons use.
     */
    override fun invoke(back: BackModel): BackModel =
        back.copy(implementation = ctx.mainToolbarsVm::onActionBackClicked)
}
