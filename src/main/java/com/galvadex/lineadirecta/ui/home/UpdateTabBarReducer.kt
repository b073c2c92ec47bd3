package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.model.TabbarModel

object UpdateTabBarReducer : (TabbarModel) -> TabbarModel {

    override fun invoke(tabBar: TabbarModel): TabbarModel {
        // Hides the tab bar by setting visibility to false. Nothing else changes.
        return tabBar.copy(
            visibility = false
        )
    }
}
