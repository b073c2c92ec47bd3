/*
 * Tab bar reducer that returns a copy with showTutorial set to false, whatever its earlier value.
 */
package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.model.TabbarModel

object ShowTutorialTabbarReducer : (TabbarModel) -> TabbarModel {

    override fun invoke(it: TabbarModel): TabbarModel {
        return it.copy(showTutorial = false)
    }
}
