/*
 * Rewrites a toolbar model so that its back click runs ExitToolbarAction and its exit button has
 * an empty label and a handler that does nothing.
 */
package com.galvadex.lineadirecta.ui.documentation.download

import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

class ExitToolbarMapper(
    private val viewModel: DocumentationDownloadViewModel,
    private val mainToolbarsVm: MainToolbarsViewModel
) : (ToolbarModel) -> ToolbarModel {
    override fun invoke(it: ToolbarModel): ToolbarModel {
        val exitButton = ToolbarModel.ExitButton("", EmptyToolbarAction)
        // The copy keeps every other toolbar field from the incoming model.
        return it.copy(
            onBackClick = ExitToolbarAction(viewModel, mainToolbarsVm), exitButton = exitButton
        )
    }
}
