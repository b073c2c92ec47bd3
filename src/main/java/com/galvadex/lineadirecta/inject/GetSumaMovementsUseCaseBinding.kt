/*
 * Builds a GetSumaMovementsUseCase from a SessionRepository and an LdaRepository, each resolved
 * from the container through its own type reference and passed in that order.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository
import com.galvadex.lineadirecta.domain.usecase.GetSumaMovementsUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

@Suppress("ClassName", "unchecked_cast", "USELESS_CAST")
internal object GetSumaMovementsUseCaseBinding : (NoArgBindingKodein<out Any>) -> GetSumaMovementsUseCase {
    override fun invoke(binding: NoArgBindingKodein<out Any>): GetSumaMovementsUseCase {
        // The first argument casts binding to DKodeinAware; the smart cast then lets the second
        // lookup use binding.dkodein directly, and both lookups pass a null tag.
        return GetSumaMovementsUseCase((binding as DKodeinAware).dkodein.Instance(TT(MovementsSessionRepositoryTypeRef()), null) as SessionRepository, binding.dkodein.Instance(TT(MovementsLdaRepositoryTypeRef()), null) as LdaRepository)
    }
}
