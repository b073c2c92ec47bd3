/*
 * Creates the CalculateTechnicalCancellationMotoUseCase for Kodein. Its single LdaRepository
 * dependency is read from the binding context at the moment the binding is resolved.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.technical_cancellation.CalculateTechnicalCancellationMotoUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object CalculateTechnicalCancellationMotoUseCaseFactory :
    (NoArgBindingKodein<out Any>) -> CalculateTechnicalCancellationMotoUseCase {

    /**
     * The receiver must be DKodeinAware; otherwise the cast throws ClassCastException before any
     * repository is looked up.
     */
    override fun invoke(kodein: NoArgBindingKodein<out Any>): CalculateTechnicalCancellationMotoUseCase {
        // A null tag limits the lookup to the LdaRepository binding registered without a tag.
        val ldaRepository: LdaRepository =
            (kodein as DKodeinAware).dkodein.Instance(TT(object : TypeReference<LdaRepository>() {}), null)
        return CalculateTechnicalCancellationMotoUseCase(ldaRepository)
    }
}
