/*
 * Creates GetVerificationImagesUseCase instances for Kodein as a binding's creation function: each
 * invoke looks up the LocalStorageRepository and passes it to a new use case.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LocalStorageRepository
import com.galvadex.lineadirecta.domain.usecase.GetVerificationImagesUseCase

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * [GetVerificationImagesUseCaseFactory] is the class whose function is the creation of the instances of the class [GetVerificationImagesUseCase]
 */
object GetVerificationImagesUseCaseFactory : (NoArgSimpleBindingKodein<*>) -> GetVerificationImagesUseCase {

    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): GetVerificationImagesUseCase {
        // The anonymous TypeReference subclass keeps the generic type at runtime, and TT turns it
        // into the key Kodein searches for.
        val localStorageRepository: LocalStorageRepository = receiver.dkodein.Instance(TT(object : TypeReference<LocalStorageRepository>() {}), null)
        return GetVerificationImagesUseCase(localStorageRepository)
    }
}
