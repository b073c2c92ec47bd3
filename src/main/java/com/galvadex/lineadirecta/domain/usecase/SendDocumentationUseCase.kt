/*
 * Sends postal documentation to LdaRepository.postSendDocumentation and returns its boolean result
 * unchanged, without a session lookup.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.BeanEnviarDocumentacionPostalFromAppModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class SendDocumentationUseCase(
    private val ldaRepository: LdaRepository
) : EmaUseCase<BeanEnviarDocumentacionPostalFromAppModel, Boolean>() {

    override suspend fun useCaseFunction(
        input: BeanEnviarDocumentacionPostalFromAppModel
    ): Boolean {
        // The input model is passed through as is, with no validation or transformation.
        return ldaRepository.postSendDocumentation(input)
    }
}
