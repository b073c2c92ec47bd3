/*
 * Returns a copy of the tab bar model with every button's selected flag set to false.
 */
package com.galvadex.lineadirecta.ui.receiptrefund.receipts

import com.galvadex.lineadirecta.model.TabbarModel

internal object TabbarCopy : (TabbarModel) -> TabbarModel {
    override fun invoke(state: TabbarModel): TabbarModel = state.copy(buttons = state.buttons.map { it.copy(selected = false) })
}
