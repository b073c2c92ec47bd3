/*
 * Builds an UploadVerificationImagesUseCase whenever Kodein invokes this factory, handing it the
 * LdaRepository resolved from the container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.UploadVerificationImagesUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

@Suppress("ClassName", "unchecked_cast", "USELESS_CAST")
internal object UploadVerificationImagesUseCaseBinding : (NoArgBindingKodein<out Any>) -> UploadVerificationImagesUseCase {
    override fun invoke(binding: NoArgBindingKodein<out Any>): UploadVerificationImagesUseCase {
        // With a null tag the lookup resolves only the untagged LdaRepository binding, and the
        // DKodeinAware cast throws if the context lacks it.
        return UploadVerificationImagesUseCase((binding as DKodeinAware).dkodein.Instance(TT(UploadVerificationImagesLdaRepositoryTypeRef()), null) as LdaRepository)
    }
}
