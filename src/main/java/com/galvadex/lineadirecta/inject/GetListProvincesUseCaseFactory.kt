/*
 * Constructs a GetListProvincesUseCase on each retrieval, handing it the LdaRepository found
 * through its own token class for the same repository type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetListProvincesUseCase

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

// Provider creator: resolves the repository by type, without tag
internal object GetListProvincesUseCaseFactory : (NoArgBindingKodein<*>) -> GetListProvincesUseCase {
    override fun invoke(receiver: NoArgBindingKodein<*>): GetListProvincesUseCase =
        GetListProvincesUseCase(
            receiver.dkodein.Instance(TT(GetListProvincesRepositoryRef()), null)
        )
}
