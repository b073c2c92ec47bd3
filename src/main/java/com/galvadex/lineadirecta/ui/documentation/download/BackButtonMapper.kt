/*
 * Maps a back-button model to a copy whose implementation is a BackToolbarAction, so pressing back
 * refreshes the user before going back.
 */
package com.galvadex.lineadirecta.ui.documentation.download

import com.galvadex.lineadirecta.model.BackModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

class BackButtonMapper(
    private val viewModel: DocumentationDownloadViewModel,
    private val mainToolbarsVm: MainToolbarsViewModel
) : (BackModel) -> BackModel {
    override fun invoke(it: BackModel): BackModel {
        return it.copy(implementation = BackToolbarAction(viewModel, mainToolbarsVm))
    }
}
