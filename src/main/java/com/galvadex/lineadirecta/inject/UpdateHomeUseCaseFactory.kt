/*
 * Creates UpdateHomeUseCase for Kodein from a single LdaRepository, resolved through the DKodein
 * view of the binding context.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.UpdateHomeUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object UpdateHomeUseCaseFactory :
    (NoArgBindingKodein<out Any>) -> UpdateHomeUseCase {

    override fun invoke(kodein: NoArgBindingKodein<out Any>): UpdateHomeUseCase {
        val ldaRepository: LdaRepository =
            (kodein as DKodeinAware).dkodein.Instance(TT(object : TypeReference<LdaRepository>() {}), null)
        // A new use case is constructed on every invoke. Any sharing comes from the repository
        // instance the container returns.
        return UpdateHomeUseCase(ldaRepository)
    }
}
