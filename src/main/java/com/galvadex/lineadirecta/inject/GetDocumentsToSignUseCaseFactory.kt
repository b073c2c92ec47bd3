package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.GetDocumentsToSignUseCase

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * [GetDocumentsToSignUseCaseFactory] is the class whose function is the creation of the instances of the class [GetDocumentsToSignUseCase]
 */
object GetDocumentsToSignUseCaseFactory : (NoArgSimpleBindingKodein<*>) -> GetDocumentsToSignUseCase {

    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): GetDocumentsToSignUseCase {
        // The anonymous TypeReference subclass carries the repository type to the container at
        // runtime; null means no tag.
        val repository: LdaRepository = receiver.dkodein.Instance(TT(object : TypeReference<LdaRepository>() {}), null)
        // Each call returns a new instance.
        return GetDocumentsToSignUseCase(repository)
    }
}
