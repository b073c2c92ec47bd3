package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.GetSumaQrUseCase

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * [GetSumaQrUseCaseFactory] is the class whose function is the creation of the instances of the class [GetSumaQrUseCase]
 */
object GetSumaQrUseCaseFactory : (NoArgSimpleBindingKodein<*>) -> GetSumaQrUseCase {

    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): GetSumaQrUseCase {
        // Looks up the untagged LdaRepository, and the lookup runs each time this factory is
        // invoked.
        val repository: LdaRepository = receiver.dkodein.Instance(TT(object : TypeReference<LdaRepository>() {}), null)
        // Each call builds a new instance.
        return GetSumaQrUseCase(repository)
    }
}
