package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.SendDocumentsToSignUseCase

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * [SendDocumentsToSignUseCaseFactory] is the class whose function is the creation of the instances of the class [SendDocumentsToSignUseCase]
 */
object SendDocumentsToSignUseCaseFactory : (NoArgSimpleBindingKodein<*>) -> SendDocumentsToSignUseCase {

    /**
     * This is the same wiring as the documents reading factory, with one untagged LdaRepository as
     * the only dependency.
     */
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): SendDocumentsToSignUseCase {
        val repository: LdaRepository = receiver.dkodein.Instance(TT(object : TypeReference<LdaRepository>() {}), null)
        // A new use case is returned on every call.
        return SendDocumentsToSignUseCase(repository)
    }
}
