/*
 * Returns LdaRepository.getSelectedPolice's nullable Boolean through an EmaUseCase whose input
 * carries no data.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class getSelectedSumaPoliceUseCase(
    private val repository: LdaRepository
) : EmaUseCase<Unit, Boolean?>() {
    /**
     * Callers pass Unit, which is ignored, and a null from the repository is returned as null.
     */
    override suspend fun useCaseFunction(input: Unit): Boolean? {
        return repository.getSelectedPolice()
    }
}
