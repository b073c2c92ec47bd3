/*
 * Creates a ReceiptsDiscountsViewModel by resolving three collaborators, the conditional-refund
 * use case, the resource manager and analytics logging, through ReceiptsDiscounts type references.
 * A new view model is built on every call.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.receiptrefund.discounts.ReceiptsDiscountsViewModel
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ReceiptsDiscountsViewModelBinding : (NoArgSimpleBindingKodein<Any>) -> ReceiptsDiscountsViewModel {
    override fun invoke(p1: NoArgSimpleBindingKodein<Any>): ReceiptsDiscountsViewModel {
        val kodein = p1 as DKodeinAware
        // The refund use case comes first here, unlike the other bindings, because arguments are
        // matched by position to this constructor's parameters.
        return ReceiptsDiscountsViewModel(
            kodein.dkodein.Instance(org.kodein.di.TT(ReceiptsDiscountsGetConditionalRefundType())) as com.galvadex.lineadirecta.domain.usecase.GetConditionalRefundUseCase,
            kodein.dkodein.Instance(org.kodein.di.TT(ReceiptsDiscountsResourceManagerType())) as com.galvadex.lineadirecta.domain.manager.ResourceManager,
            kodein.dkodein.Instance(org.kodein.di.TT(ReceiptsDiscountsLogAnalyticsEventType())) as com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
        )
    }
}
