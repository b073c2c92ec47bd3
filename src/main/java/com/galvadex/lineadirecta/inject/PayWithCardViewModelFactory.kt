/*
 * Builds a PayWithCardViewModel for Kodein. invoke casts the binding context to DKodeinAware,
 * resolves four untagged dependencies through the type-reference classes next to it, and passes
 * them in constructor order.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.GetWebToPayUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.receiptrefund.payments.PayWithCardViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

// Resolves the dependencies from Kodein and builds the view model.
object PayWithCardViewModelFactory : Function1<NoArgSimpleBindingKodein<Any>, PayWithCardViewModel> {
    override operator fun invoke(p1: NoArgSimpleBindingKodein<Any>): PayWithCardViewModel {
        // A context that is not DKodeinAware makes this cast throw ClassCastException.
        val aware = p1 as DKodeinAware
        // The null tag restricts each lookup to untagged bindings; an unbound type makes Kodein
        // throw.
        val manager: ResourceManager = aware.dkodein.Instance(TT(PayWithCardViewModelFactoryResourceManager()), null)
        val logAnalyticsEventUseCase: LogAnalyticsEventUseCase = aware.dkodein.Instance(TT(PayWithCardViewModelFactoryLogAnalyticsEventUseCase()), null)
        val getUriTokenWebUseCase: GetUriTokenWebUseCase = aware.dkodein.Instance(TT(PayWithCardViewModelFactoryGetUriTokenWebUseCase()), null)
        val getWebToPayUseCase: GetWebToPayUseCase = aware.dkodein.Instance(TT(PayWithCardViewModelFactoryGetWebToPayUseCase()), null)
        // Arguments are positional and follow the view model's parameter order.
        return PayWithCardViewModel(manager, logAnalyticsEventUseCase, getUriTokenWebUseCase, getWebToPayUseCase)
    }
}
