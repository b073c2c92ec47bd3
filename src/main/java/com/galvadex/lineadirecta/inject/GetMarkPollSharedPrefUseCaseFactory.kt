/*
 * Builds a GetMarkPollSharedPrefUseCase around the PreferencesManager binding. Unlike most
 * factories here, it receives a NoArgSimpleBindingKodein, so it only fits a binding kind that
 * supplies that context.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.PreferencesManager
import com.galvadex.lineadirecta.domain.usecase.GetMarkPollSharedPrefUseCase
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object GetMarkPollSharedPrefUseCaseFactory: (NoArgSimpleBindingKodein<Any>) -> GetMarkPollSharedPrefUseCase {
    override fun invoke(type: NoArgSimpleBindingKodein<Any>): GetMarkPollSharedPrefUseCase {
        // PreferencesManager is looked up by exact type with no tag.
        val preferencesManager: PreferencesManager = type.dkodein.Instance(TT(object: TypeReference<PreferencesManager>() {}), null)
        return GetMarkPollSharedPrefUseCase(preferencesManager)
    }
}
