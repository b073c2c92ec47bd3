/*
 * Supplies RefundsViewModel to Kodein as a creation function that pulls a resource manager and the
 * analytics-event use case from the context.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.receiptrefund.refunds.RefundsViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object RefundsViewModelFactory :
    (NoArgSimpleBindingKodein<*>) -> RefundsViewModel {

    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): RefundsViewModel {
        val manager: ResourceManager = kodein.instance()
        val logAnalyticsEventUseCase: LogAnalyticsEventUseCase = kodein.instance()
        // Each invocation constructs a new view model; how often it runs depends on the binding
        // that uses it.
        return RefundsViewModel(manager, logAnalyticsEventUseCase)
    }
}
