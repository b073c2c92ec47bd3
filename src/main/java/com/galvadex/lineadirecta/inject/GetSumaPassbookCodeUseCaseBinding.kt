/*
 * Builds a GetSumaPassbookCodeUseCase from a SessionRepository and an LdaRepository resolved from
 * Kodein, with the session repository as the first constructor argument.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository
import com.galvadex.lineadirecta.domain.usecase.GetSumaPassbookCodeUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

@Suppress("ClassName", "unchecked_cast", "USELESS_CAST")
internal object GetSumaPassbookCodeUseCaseBinding : (NoArgBindingKodein<out Any>) -> GetSumaPassbookCodeUseCase {
    override fun invoke(binding: NoArgBindingKodein<out Any>): GetSumaPassbookCodeUseCase {
        // Swapping the two lookups would move the DKodeinAware cast, and the plain binding.dkodein
        // call compiles only after that cast has run earlier in the expression.
        return GetSumaPassbookCodeUseCase((binding as DKodeinAware).dkodein.Instance(TT(PassbookSessionRepositoryTypeRef()), null) as SessionRepository, binding.dkodein.Instance(TT(PassbookLdaRepositoryTypeRef()), null) as LdaRepository)
    }
}
