/*
 * Returns the Boolean from LdaRepository.getSumaInfo unchanged; callers supply Unit, and no
 * mapping or session handling is added.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetSumaInformationUseCase(
    private val repository: LdaRepository
) : EmaUseCase<Unit, Boolean>() {

    override suspend fun useCaseFunction(input: Unit): Boolean {
        return repository.getSumaInfo()
    }
}
