/*
 * Resolves LdaRepository from Kodein and hands it to CalculateTechnicalCancellationCarUseCase. The
 * use case has no other dependency. Calling invoke twice yields two use cases, each built over
 * whichever repository instance the container returns at that time.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.technical_cancellation.CalculateTechnicalCancellationCarUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object CalculateTechnicalCancellationCarUseCaseFactory :
    (NoArgBindingKodein<out Any>) -> CalculateTechnicalCancellationCarUseCase {

    override fun invoke(kodein: NoArgBindingKodein<out Any>): CalculateTechnicalCancellationCarUseCase {
        // The container needs an untagged LdaRepository binding. Without one, the lookup fails
        // when this factory runs, not when the module is declared.
        val ldaRepository: LdaRepository =
            (kodein as DKodeinAware).dkodein.Instance(TT(object : TypeReference<LdaRepository>() {}), null)
        return CalculateTechnicalCancellationCarUseCase(ldaRepository)
    }
}
