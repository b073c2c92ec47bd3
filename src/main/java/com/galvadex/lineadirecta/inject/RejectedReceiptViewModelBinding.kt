/*
 * Builds a RejectedReceiptViewModel for Kodein from three dependencies, a ResourceManager, a
 * GetListReceiptsUseCase and a LogAnalyticsEventUseCase. Each one is resolved from the calling
 * container by its captured type with no tag.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.GetListReceiptsUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.renewal.rejectedreceipt.RejectedReceiptViewModel
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Takes the simple no-argument binding context, unlike the NoArgBindingKodein factories, and casts
 * it to DKodeinAware for the lookups.
 */
internal object RejectedReceiptViewModelBinding : (NoArgSimpleBindingKodein<Any>) -> RejectedReceiptViewModel {
    /**
     * Arguments are resolved left to right in constructor order, and a failure in any one stops
     * construction before the view model exists.
     */
    override fun invoke(kodein: NoArgSimpleBindingKodein<Any>): RejectedReceiptViewModel =
        RejectedReceiptViewModel(
            (kodein as DKodeinAware).dkodein.Instance(TT(RejectedReceiptResourceManagerType()), null) as ResourceManager,
            (kodein as DKodeinAware).dkodein.Instance(TT(RejectedReceiptGetListReceiptsUseCaseType()), null) as GetListReceiptsUseCase,
            (kodein as DKodeinAware).dkodein.Instance(TT(RejectedReceiptLogAnalyticsEventUseCaseType()), null) as LogAnalyticsEventUseCase
        )
}
