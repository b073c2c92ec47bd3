/*
 * Builds SaveVerificationImagesUseCase for Kodein by resolving the LocalStorageRepository from the
 * binding context and handing it to the constructor. It pairs with
 * GetVerificationImagesUseCaseFactory, which injects the same repository type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LocalStorageRepository
import com.galvadex.lineadirecta.domain.usecase.SaveVerificationImagesUseCase

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * [SaveVerificationImagesUseCaseFactory] is the class whose function is the creation of the instances of the class [SaveVerificationImagesUseCase]
 */
object SaveVerificationImagesUseCaseFactory : (NoArgSimpleBindingKodein<*>) -> SaveVerificationImagesUseCase {

    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): SaveVerificationImagesUseCase {
        // dkodein gives direct, non-lazy access, so the lookup happens right here during creation.
        val localStorageRepository: LocalStorageRepository = receiver.dkodein.Instance(TT(object : TypeReference<LocalStorageRepository>() {}), null)
        return SaveVerificationImagesUseCase(localStorageRepository)
    }
}
