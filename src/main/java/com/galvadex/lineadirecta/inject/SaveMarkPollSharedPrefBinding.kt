/*
 * Creates a SaveMarkPollSharedPrefUseCase backed by the PreferencesManager from the Kodein
 * container, whereas SaveMarkPollBinding uses the LdaRepository.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.PreferencesManager
import com.galvadex.lineadirecta.domain.usecase.SaveMarkPollSharedPrefUseCase
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

object SaveMarkPollSharedPrefBinding : (NoArgSimpleBindingKodein<out Any>) -> SaveMarkPollSharedPrefUseCase {
    /**
     * Each call builds a new use case around the resolved preferences manager.
     */
    override fun invoke(receiver: NoArgSimpleBindingKodein<out Any>): SaveMarkPollSharedPrefUseCase {
        return SaveMarkPollSharedPrefUseCase(receiver.instance<PreferencesManager>())
    }
}
