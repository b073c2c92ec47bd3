/*
 * Returns a copy of the tab bar with its first constructor property set to false.
 */
package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.model.TabbarModel

object UpdateTabBarTransform : (TabbarModel) -> TabbarModel {
    override fun invoke(tabbar: TabbarModel): TabbarModel {
        return tabbar.copy(false)
    }

}
