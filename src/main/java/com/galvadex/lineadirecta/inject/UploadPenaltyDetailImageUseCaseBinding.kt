/*
 * Creates an UploadPenaltyDetailImageUseCase by resolving an untagged LdaRepository from the
 * container and passing it to the constructor on each call of invoke.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.UploadPenaltyDetailImageUseCase
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object UploadPenaltyDetailImageUseCaseBinding : (NoArgBindingKodein<*>) -> UploadPenaltyDetailImageUseCase {
    override fun invoke(receiver: NoArgBindingKodein<*>): UploadPenaltyDetailImageUseCase {
        val ldaRepository = receiver.dkodein.Instance(TT(UploadPenaltyDetailImageLdaRepositoryRef()), null)
        return UploadPenaltyDetailImageUseCase(ldaRepository)
    }
}
