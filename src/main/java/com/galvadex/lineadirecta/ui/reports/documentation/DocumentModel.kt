/*
 * One grid cell: an image URI and a kind flag that picks the document layout or the add-button
 * layout.
 */
package com.galvadex.lineadirecta.ui.reports.documentation

import es.babel.easymvvm.core.state.EmaBaseState

data class DocumentModel(
    val uri: String = "",
    val kind: Int = ITEM_DOCUMENT
) : EmaBaseState {

    companion object {
        const val ITEM_DOCUMENT = 0
        const val ITEM_BUTTON = 1
    }
}
