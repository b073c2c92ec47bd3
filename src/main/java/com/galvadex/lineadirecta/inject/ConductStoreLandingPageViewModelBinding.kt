/*
 * Creates a ConductStoreLandingPageViewModel each time Kodein invokes this provider function. The
 * function resolves two untagged dependencies through type tokens declared alongside it and passes
 * them to the constructor.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.conductop.storelandingpage.ConductStoreLandingPageViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ConductStoreLandingPageViewModelBinding :  (NoArgSimpleBindingKodein<*>) -> ConductStoreLandingPageViewModel {
    override fun invoke(context: NoArgSimpleBindingKodein<*>): ConductStoreLandingPageViewModel {
        // This cast fails with ClassCastException when the context lacks DKodeinAware. Both
        // lookups below run against the resulting container.
        val di = (context as DKodeinAware).dkodein
        val logAnalyticsEventUseCase = di.Instance(TT(ConductStoreLandingPageViewModelBindingLogAnalyticsEventUseCaseType()), null) as LogAnalyticsEventUseCase
        val resourceManager = di.Instance(TT(ConductStoreLandingPageViewModelBindingResourceManagerType()), null) as ResourceManager
        // The arguments are typed locals, so swapping two of different types here fails at compile
        // time.
        return ConductStoreLandingPageViewModel(logAnalyticsEventUseCase, resourceManager)
    }
}
