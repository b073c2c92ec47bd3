/*
 * Accepts the Suma conditions through the repository, taking no input and returning the
 * repository's Boolean result unchanged.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class AcceptSumaConditionsUseCase(
    private val repository: LdaRepository
) : EmaUseCase<Unit, Boolean>() {

    override suspend fun useCaseFunction(input: Unit) = repository.acceptSumaConditions()
}
