/*
 * Rewrites a back model so that its implementation calls the view model's
 * navigateBackUpdatingClient with the toolbar view model. Every other field of the model is
 * carried over by copy.
 */
package com.galvadex.lineadirecta.ui.documentation.attach

import com.galvadex.lineadirecta.model.BackModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

internal class ConfigureBackAction(private val viewModel: IncludeDocumentationToSendViewModel,
                                   private val mainToolbarsVm: MainToolbarsViewModel): (BackModel) -> BackModel {
    override fun invoke(backModel: BackModel): BackModel {
        return backModel.copy(
            implementation = {
                viewModel.navigateBackUpdatingClient(mainToolbarsVm)
            }
        )
    }
}
