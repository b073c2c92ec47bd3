/*
 * Produces a ConductTopRegistrationViewModel by resolving a registration-posting use case and an
 * analytics use case from the Kodein container. The lookups use null tags, so only untagged
 * bindings of these two types are matched. Their results are cast and passed straight to the
 * constructor.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.PostConductopRegistrationUseCase
import com.galvadex.lineadirecta.ui.conductop.registration.ConductTopRegistrationViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ConductTopRegistrationViewModelBinding :  (NoArgSimpleBindingKodein<*>) -> ConductTopRegistrationViewModel {
    override fun invoke(context: NoArgSimpleBindingKodein<*>): ConductTopRegistrationViewModel {
        // A context that is not DKodeinAware makes this cast throw, so neither dependency is
        // resolved.
        val di = (context as DKodeinAware).dkodein
        val postConductopRegistrationUseCase = di.Instance(TT(ConductTopRegistrationViewModelBindingPostConductopRegistrationUseCaseType()), null) as PostConductopRegistrationUseCase
        val logAnalyticsEventUseCase = di.Instance(TT(ConductTopRegistrationViewModelBindingLogAnalyticsEventUseCaseType()), null) as LogAnalyticsEventUseCase

        // The two dependencies go in as positional arguments. Because their types differ, a wrong
        // order would not compile.
        return ConductTopRegistrationViewModel(
            postConductopRegistrationUseCase,
            logAnalyticsEventUseCase
        )
    }
}
