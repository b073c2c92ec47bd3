/*
 * Supplies GetClientDataEditBonusUseCase to Kodein. Because the object is a function of the
 * binding context, it can be handed to a binding as its creation block, and each call builds a new
 * use case.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.GetClientDataEditBonusUseCase

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * [GetClientDataEditBonusUseCaseFactory] is the class who allows to inject an instance of [GetClientDataEditBonusUseCase]
 */
object GetClientDataEditBonusUseCaseFactory : (NoArgSimpleBindingKodein<*>) -> GetClientDataEditBonusUseCase {

    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): GetClientDataEditBonusUseCase {
        // The null tag asks for the untagged LdaRepository binding.
        val repository: LdaRepository = receiver.dkodein.Instance(TT(object : TypeReference<LdaRepository>() {}), null)
        return GetClientDataEditBonusUseCase(repository)
    }
}
