/*
 * Builds a GetSumaCardUseCase from two container lookups, a SessionRepository and then an
 * LdaRepository, passed in that constructor order.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository
import com.galvadex.lineadirecta.domain.usecase.GetSumaCardUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

@Suppress("ClassName", "unchecked_cast", "USELESS_CAST")
internal object GetSumaCardUseCaseBinding : (NoArgBindingKodein<out Any>) -> GetSumaCardUseCase {
    override fun invoke(binding: NoArgBindingKodein<out Any>): GetSumaCardUseCase {
        // Only the first lookup casts binding to DKodeinAware; Kotlin's smart cast carries that
        // type to the second binding.dkodein call in the same expression.
        return GetSumaCardUseCase((binding as DKodeinAware).dkodein.Instance(TT(CardSessionRepositoryTypeRef()), null) as SessionRepository, binding.dkodein.Instance(TT(CardLdaRepositoryTypeRef()), null) as LdaRepository)
    }
}
