/*
 * Creator function that builds a ReceiptSelectorViewModel from three container lookups: analytics
 * logging, the receipts list and the web URI token. It follows the same cast-then-resolve pattern
 * as the other selector bindings.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetListReceiptsUseCase
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.selector.receipts.ReceiptSelectorViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object ReceiptSelectorViewModelBinding : (NoArgBindingKodein<out Any>) -> ReceiptSelectorViewModel {
    override fun invoke(binding: NoArgBindingKodein<out Any>): ReceiptSelectorViewModel {
        // The cast fails at runtime if the context is not DKodeinAware.
        val dkodein = (binding as DKodeinAware).dkodein
        // Arguments follow the constructor's order, and each lookup uses the untagged binding for
        // its type.
        return ReceiptSelectorViewModel(
            dkodein.Instance(TT(object : TypeReference<LogAnalyticsEventUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<GetListReceiptsUseCase>() {}), null),
            dkodein.Instance(TT(object : TypeReference<GetUriTokenWebUseCase>() {}), null)
        )
    }
}
