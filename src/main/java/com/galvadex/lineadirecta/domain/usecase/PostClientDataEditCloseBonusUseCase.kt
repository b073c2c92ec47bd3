/*
 * Takes no input and triggers the repository's postClientDataEditCloseBonus call, returning Unit.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class PostClientDataEditCloseBonusUseCase(
    private val repository: LdaRepository
) : EmaUseCase<Unit, Unit>() {
    override suspend fun useCaseFunction(input: Unit) {
        repository.postClientDataEditCloseBonus()
    }
}
