/*
 * Kodein binding function that wraps the container's LdaRepository in a new
 * ConfirmSuplementMotorUseCase.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.ConfirmSuplementMotorUseCase

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

internal object ConfirmSuplementMotorUseCaseBinding : (NoArgBindingKodein<*>) -> ConfirmSuplementMotorUseCase {
    override fun invoke(it: NoArgBindingKodein<*>): ConfirmSuplementMotorUseCase {
        // The declared type drives which binding instance() looks up, so changing this annotation
        // changes the dependency resolved.
        val ldaRepository: LdaRepository = it.dkodein.instance()

        return ConfirmSuplementMotorUseCase(ldaRepository)
    }
}
