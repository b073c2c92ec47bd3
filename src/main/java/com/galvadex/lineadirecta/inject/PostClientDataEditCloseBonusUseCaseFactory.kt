/*
 * Provides PostClientDataEditCloseBonusUseCase to Kodein: invoked with the binding context, it
 * fetches the untagged LdaRepository and returns a new use case built on it.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.PostClientDataEditCloseBonusUseCase

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * [PostClientDataEditCloseBonusUseCaseFactory] is the class who allows to inject an instance of [PostClientDataEditCloseBonusUseCase]
 */
object PostClientDataEditCloseBonusUseCaseFactory : (NoArgSimpleBindingKodein<*>) -> PostClientDataEditCloseBonusUseCase {

    /**
     * The receiver type matches a no-argument binding, so the use case is built only from
     * container contents, with no parameters from the caller.
     */
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): PostClientDataEditCloseBonusUseCase {
        val repository: LdaRepository = receiver.dkodein.Instance(TT(object : TypeReference<LdaRepository>() {}), null)
        return PostClientDataEditCloseBonusUseCase(repository)
    }
}
