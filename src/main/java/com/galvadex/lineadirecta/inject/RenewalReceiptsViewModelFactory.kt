/*
 * Builds a ReceiptsViewModel for a no-argument binding by looking up its two dependencies in the
 * container by type and passing them, in constructor order, to the view model.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.renewal.receipts.ReceiptsViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object RenewalReceiptsViewModelFactory : (NoArgSimpleBindingKodein<*>) -> ReceiptsViewModel {
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): ReceiptsViewModel {
        // The binding receiver must also be DKodeinAware, or this cast throws.
        val aware = receiver as DKodeinAware
        // The reference subclass keeps the full type at run time; the null tag selects the
        // untagged binding.
        val logAnalyticsEventUseCase: LogAnalyticsEventUseCase = aware.dkodein.Instance(TT(ReceiptsLogAnalyticsEventUseCaseRef()), null)
        val resourceManager: ResourceManager = aware.dkodein.Instance(TT(ReceiptsResourceManagerRef()), null)
        return ReceiptsViewModel(logAnalyticsEventUseCase, resourceManager)
    }
}
