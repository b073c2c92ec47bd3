/*
 * Maps a tabbar model to a copy with visibility false, keeping its other fields.
 */
package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.model.TabbarModel

/** Oculta la barra de pestañas. */
internal object HomeDashboardViewModelOnConfigureToolbars1_1 : (TabbarModel) -> TabbarModel {
    override fun invoke(it: TabbarModel): TabbarModel {
        return it.copy(visibility = false)
    }
}
