/*
 * Kodein binding function that builds a ConfirmSuplementGenericUseCase around an LdaRepository
 * taken from the container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.ConfirmSuplementGenericUseCase

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object ConfirmSuplementGenericUseCaseBinding : (NoArgBindingKodein<*>) -> ConfirmSuplementGenericUseCase {
    override fun invoke(it: NoArgBindingKodein<*>): ConfirmSuplementGenericUseCase {
        // The generic instance() call picks the binding from the declared type, so this explicit
        // LdaRepository annotation is what selects it.
        val ldaRepository: LdaRepository = it.dkodein.instance()

        return ConfirmSuplementGenericUseCase(ldaRepository)
    }
}
