/*
 * Forwards a PDF recovery request to the repository and returns the text held in the response's
 * valor field.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.RecoveryPDFObjectModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class PostRecoveryPDFUseCase(private val repository: LdaRepository):EmaUseCase<RecoveryPDFObjectModel,String>(){

    override suspend fun useCaseFunction(input: RecoveryPDFObjectModel): String {
        // A null valor becomes an empty string, so the result is never null.
        return repository.postRecoveryPDF(input).valor.orEmpty()
    }
}
