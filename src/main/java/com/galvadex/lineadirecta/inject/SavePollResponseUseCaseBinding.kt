/*
 * Builds SavePollResponseUseCase for a Kodein no-argument binding. It resolves a SessionRepository
 * and an LdaRepository from the direct container, then passes them in that order, which is the
 * order the constructor declares.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository
import com.galvadex.lineadirecta.domain.usecase.SavePollResponseUseCase

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object SavePollResponseUseCaseBinding : (NoArgBindingKodein<Any>) -> SavePollResponseUseCase {
    override fun invoke(
        noArgBinding: NoArgBindingKodein<Any>
    ): SavePollResponseUseCase {
        // Runs first. If no untagged SessionRepository binding exists, Kodein throws here and the
        // LdaRepository lookup never happens.
        val sessionRepository: SessionRepository = noArgBinding.dkodein.Instance(
            TT(SavePollResponseSessionRepositoryType()),
            null
        )
        // This is keyed on LdaRepository with a null tag, and the result becomes the second
        // constructor argument.
        val ldaRepository: LdaRepository = noArgBinding.dkodein.Instance(
            TT(SavePollResponseLdaRepositoryType()),
            null
        )
        return SavePollResponseUseCase(sessionRepository, ldaRepository)
    }
}
