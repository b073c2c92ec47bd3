/*
 * Asks the repository for the card with no input and returns its Boolean result unchanged.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetVirtualSumaCardUseCase (
    private val repository: LdaRepository
) : EmaUseCase<Unit, Boolean>() {
    override suspend fun useCaseFunction(input: Unit): Boolean = repository.getCard()
}
