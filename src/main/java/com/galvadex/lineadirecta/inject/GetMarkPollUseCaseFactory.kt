/*
 * Kodein factory for GetMarkPollUseCase that resolves the untagged LdaRepository and hands it to a
 * new use case each time invoke runs.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.GetMarkPollUseCase
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object GetMarkPollUseCaseFactory: (NoArgBindingKodein<Any>) -> GetMarkPollUseCase {
    override fun invoke(type: NoArgBindingKodein<Any>): GetMarkPollUseCase {
        // If LdaRepository has no untagged binding, this lookup fails before the use case is
        // built.
        val repository: LdaRepository = type.dkodein.Instance(TT(object: TypeReference<LdaRepository>() {}), null)
        return GetMarkPollUseCase(repository)
    }
}
