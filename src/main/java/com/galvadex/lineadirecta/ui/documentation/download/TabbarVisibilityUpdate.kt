/*
 * Tab bar reducer that copies only the visibility from a given model onto the current one and
 * keeps the current model's other fields.
 */
package com.galvadex.lineadirecta.ui.documentation.download

import com.galvadex.lineadirecta.model.TabbarModel

class TabbarVisibilityUpdate(
    private val tabbarUpdate: TabbarModel
) : (TabbarModel) -> TabbarModel {
    override fun invoke(it: TabbarModel): TabbarModel =
        it.copy(visibility = tabbarUpdate.visibility)

}
