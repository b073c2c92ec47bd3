/*
 * Kodein binding function that wraps the container's LdaRepository in a new
 * ConfirmSuplementHomeUseCase.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.ConfirmSuplementHomeUseCase

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object ConfirmSuplementHomeUseCaseBinding : (NoArgBindingKodein<*>) -> ConfirmSuplementHomeUseCase {
    override fun invoke(it: NoArgBindingKodein<*>): ConfirmSuplementHomeUseCase {
        // The repository's own binding scope decides whether this use case shares one
        // LdaRepository with the others built here.
        val ldaRepository: LdaRepository = it.dkodein.instance()

        return ConfirmSuplementHomeUseCase(ldaRepository)
    }
}
