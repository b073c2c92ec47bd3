/*
 * Builds an AcceptTechnicalCancellationCarUseCase for the Kodein container. When the binding is
 * resolved, invoke takes the LdaRepository from that same container and passes it to the use case
 * constructor.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.technical_cancellation.AcceptTechnicalCancellationCarUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object AcceptTechnicalCancellationCarUseCaseFactory :
    (NoArgBindingKodein<out Any>) -> AcceptTechnicalCancellationCarUseCase {

    override fun invoke(kodein: NoArgBindingKodein<out Any>): AcceptTechnicalCancellationCarUseCase {
        // If the binding context is not DKodeinAware, the cast throws ClassCastException. The null
        // tag selects the LdaRepository binding that was registered without a tag.
        val ldaRepository: LdaRepository =
            (kodein as DKodeinAware).dkodein.Instance(TT(object : TypeReference<LdaRepository>() {}), null)
        return AcceptTechnicalCancellationCarUseCase(ldaRepository)
    }
}
