/*
 * Takes no input and returns the repository's noAcceptSumaConditions Boolean unchanged, with no
 * handling of its errors.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class NoAcceptSumaConditionsUseCase(
    private val repository: LdaRepository
) : EmaUseCase<Unit, Boolean>() {
    override suspend fun useCaseFunction(input: Unit): Boolean =
        repository.noAcceptSumaConditions()
}
