/*
 * Kodein factory for GetConducTopQrCodeUseCase that wraps the untagged LdaRepository binding in a
 * new use case on every invoke.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.GetConducTopQrCodeUseCase
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object GetConducTopQrCodeUseCaseFactory: (NoArgBindingKodein<Any>) -> GetConducTopQrCodeUseCase {
    override fun invoke(type: NoArgBindingKodein<Any>): GetConducTopQrCodeUseCase {
        // The null tag selects the untagged binding, and the anonymous TypeReference keeps the
        // full type available at runtime for the lookup.
        val repository: LdaRepository = type.dkodein.Instance(TT(object: TypeReference<LdaRepository>() {}), null)
        return GetConducTopQrCodeUseCase(repository)
    }
}
