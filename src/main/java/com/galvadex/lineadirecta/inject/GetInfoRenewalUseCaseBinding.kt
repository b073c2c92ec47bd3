/*
 * Builds GetInfoRenewalUseCase for a Kodein no-argument binding. It needs two repositories, so it
 * makes two lookups in the direct container, one for each type, and then passes both to the
 * constructor.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository
import com.galvadex.lineadirecta.domain.usecase.GetInfoRenewalUseCase

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object GetInfoRenewalUseCaseBinding : (NoArgBindingKodein<Any>) -> GetInfoRenewalUseCase {
    override fun invoke(
        noArgBinding: NoArgBindingKodein<Any>
    ): GetInfoRenewalUseCase {
        // This is resolved first, and its result is the first constructor argument. A missing
        // untagged SessionRepository binding makes Kodein throw before the second lookup runs.
        val sessionRepository: SessionRepository = noArgBinding.dkodein.Instance(
            TT(GetInfoRenewalSessionRepositoryType()),
            null
        )
        // This is keyed on LdaRepository with a null tag, the same key the other LdaRepository
        // references here produce.
        val ldaRepository: LdaRepository = noArgBinding.dkodein.Instance(
            TT(GetInfoRenewalLdaRepositoryType()),
            null
        )
        return GetInfoRenewalUseCase(sessionRepository, ldaRepository)
    }
}
