/*
 * Builds AmountsAndReceiptsViewModel for Kodein from two untagged container lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.renewal.amountsandreceipts.AmountsAndReceiptsViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object AmountsAndReceiptsViewModelBinding : (NoArgSimpleBindingKodein<out Any>) -> AmountsAndReceiptsViewModel {
	override fun invoke(receiver: NoArgSimpleBindingKodein<out Any>): AmountsAndReceiptsViewModel {
		// The analytics use case goes first and the resource manager second, matching the
		// constructor's parameter order; any unbound type makes the lookup fail.
		return AmountsAndReceiptsViewModel(receiver.dkodein.Instance(TT(AmountsAndReceiptsViewModelLogAnalyticsEventUseCaseRef()), null), receiver.dkodein.Instance(TT(AmountsAndReceiptsViewModelResourceManagerRef()), null))
	}
}
