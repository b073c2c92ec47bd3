/*
 * Reducer that stores the given document to sign as the selection; passing null clears the
 * selection.
 */
package com.galvadex.lineadirecta.ui.documentation.download

import com.galvadex.lineadirecta.domain.model.DocumentToSignModel

class SignDownloadUpdate(
    private val item: DocumentToSignModel?
) : (DocumentationDownloadState) -> DocumentationDownloadState {
    override fun invoke(state: DocumentationDownloadState) =
        state.copy(documentToSignSelected = item)

}
