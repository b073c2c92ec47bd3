/*
 * Pushes the state's tabbar visibility to the toolbar view model, changing only that field of its
 * tabbar, then returns the state's tabbar model. A null tabbar skips the update and returns null.
 */
package com.galvadex.lineadirecta.ui.documentation.attach

import com.galvadex.lineadirecta.model.TabbarModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

internal class ConfigureTabbarAction(private val mainToolbarsVm: MainToolbarsViewModel): (IncludeDocumentationToSendState) -> TabbarModel? {
    override fun invoke(state: IncludeDocumentationToSendState): TabbarModel? {
        state.tabbarModel?.let { tabbarModel ->
            mainToolbarsVm.onActionUpdateTabbar {
                it.copy(
                    visibility = tabbarModel.visibility
                )
            }
        }
        return state.tabbarModel
    }
}
