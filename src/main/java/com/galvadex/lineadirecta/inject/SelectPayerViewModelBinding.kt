/*
 * Gives Kodein a factory for SelectPayerViewModel that resolves its analytics use case and its
 * ResourceManager from the container passed to invoke.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.management.payment.payerselect.SelectPayerViewModel
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object SelectPayerViewModelBinding : (NoArgBindingKodein<Any>) -> SelectPayerViewModel {
    /**
     * The analytics use case comes first and the resource manager second, following the
     * constructor's order. Both lookups are untagged, so they use the plain type bindings.
     */
    override fun invoke(kodein: NoArgBindingKodein<Any>): SelectPayerViewModel =
        SelectPayerViewModel(
            (kodein as DKodeinAware).dkodein.Instance(TT(SelectPayerLogAnalyticsEventUseCaseType()), null) as LogAnalyticsEventUseCase,
            (kodein as DKodeinAware).dkodein.Instance(TT(SelectPayerResourceManagerType()), null) as ResourceManager
        )
}
