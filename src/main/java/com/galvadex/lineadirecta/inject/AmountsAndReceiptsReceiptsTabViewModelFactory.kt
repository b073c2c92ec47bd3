/*
 * Builds an AmountsAndReceiptsReceiptsTabViewModel from its only dependency, a
 * LogAnalyticsEventUseCase looked up untagged through the binding context's direct Kodein.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.renewal.amountsandreceipts.receiptstab.AmountsAndReceiptsReceiptsTabViewModel
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object AmountsAndReceiptsReceiptsTabViewModelFactory :
    (NoArgSimpleBindingKodein<*>) -> AmountsAndReceiptsReceiptsTabViewModel {

    /**
     * Each call resolves the use case again. Whether the same instance comes back depends on how
     * that type is bound.
     */
    override fun invoke(di: NoArgSimpleBindingKodein<*>): AmountsAndReceiptsReceiptsTabViewModel =
        AmountsAndReceiptsReceiptsTabViewModel(
            di.dkodein.Instance(
                TT(object : TypeReference<LogAnalyticsEventUseCase>() {}),
                null
            )
        )
}
