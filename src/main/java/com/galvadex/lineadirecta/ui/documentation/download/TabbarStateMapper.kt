/*
 * Reads the tab bar model from the download state. When the model is non-null, its visibility is
 * pushed to the shared toolbar view model, and the model, or null, is returned.
 */
package com.galvadex.lineadirecta.ui.documentation.download

import com.galvadex.lineadirecta.model.TabbarModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

class TabbarStateMapper(
    private val mainToolbarsVm: MainToolbarsViewModel
) : (DocumentationDownloadState) -> TabbarModel? {
    override fun invoke(state: DocumentationDownloadState): TabbarModel? {
        state.tabbarModel?.let {
            mainToolbarsVm.onActionUpdateTabbar(TabbarVisibilityUpdate(it))
        }
        return state.tabbarModel
    }
}
