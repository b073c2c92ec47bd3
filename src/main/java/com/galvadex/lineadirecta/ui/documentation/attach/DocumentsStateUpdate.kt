/*
 * Returns a copy of the screen state that holds the given document listing model, with every other
 * field left unchanged, for use as a state update function.
 */
package com.galvadex.lineadirecta.ui.documentation.attach

import com.galvadex.lineadirecta.domain.model.BeanListadosDocumentosDescargaEnvioModel

internal class DocumentsStateUpdate(private val docs: BeanListadosDocumentosDescargaEnvioModel): (IncludeDocumentationToSendState) -> IncludeDocumentationToSendState {
    override fun invoke(state: IncludeDocumentationToSendState): IncludeDocumentationToSendState {
        return state.copy(
            beanListadosDocumentosDescargaEnvioModel = docs
        )
    }
}
