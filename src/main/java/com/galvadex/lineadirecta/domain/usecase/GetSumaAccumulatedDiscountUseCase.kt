/*
 * Returns the Boolean from LdaRepository.getDiscount unchanged; the Unit input carries no data and
 * no session model is involved.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetSumaAccumulatedDiscountUseCase(
    private val repository: LdaRepository
) : EmaUseCase<Unit, Boolean>() {

    override suspend fun useCaseFunction(input: Unit): Boolean {
        return repository.getDiscount()
    }
}
