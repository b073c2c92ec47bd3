/*
 * Builds an UploadPenaltyImagesUseCase by resolving an untagged LdaRepository from the container
 * and passing it to the constructor on each call of invoke.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.UploadPenaltyImagesUseCase
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object UploadPenaltyImagesUseCaseBinding : (NoArgBindingKodein<*>) -> UploadPenaltyImagesUseCase {
    override fun invoke(receiver: NoArgBindingKodein<*>): UploadPenaltyImagesUseCase {
        val ldaRepository = receiver.dkodein.Instance(TT(UploadPenaltyImagesLdaRepositoryRef()), null)
        return UploadPenaltyImagesUseCase(ldaRepository)
    }
}
