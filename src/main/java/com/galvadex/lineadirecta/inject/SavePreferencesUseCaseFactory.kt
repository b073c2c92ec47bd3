/*
 * Builds a SavePreferencesUseCase around the untagged preferences manager resolved from the
 * container, and returns a new use case on each invoke.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.SavePreferencesUseCase
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object SavePreferencesUseCaseFactory : (NoArgBindingKodein<Any>) -> SavePreferencesUseCase {

    override fun invoke(bindingKodein: NoArgBindingKodein<Any>): SavePreferencesUseCase {
        // PreferencesManagerTypeReference has no import, so it is declared in this inject package.
        val preferencesManager = bindingKodein.dkodein.Instance(TT(PreferencesManagerTypeReference()), null)
        return SavePreferencesUseCase(preferencesManager)
    }

}
