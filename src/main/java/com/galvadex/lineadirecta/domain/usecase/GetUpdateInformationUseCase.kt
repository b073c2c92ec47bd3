/*
 * Passes the Boolean input on to the repository's update-version query and returns its result as
 * is. The use case gives the flag no meaning of its own.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.ResponseGetUpdateVersionApp
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetUpdateInformationUseCase(private val repository: LdaRepository) :
    EmaUseCase<Boolean, ResponseGetUpdateVersionApp>() {

    override suspend fun useCaseFunction(input: Boolean): ResponseGetUpdateVersionApp =
        repository.getUpdateVersionApp(input)
}
