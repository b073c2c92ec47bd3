/*
 * Builds RefundViewModel for Kodein from two untagged lookups.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.renewal.refund.RefundViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object RefundViewModelBinding : (NoArgSimpleBindingKodein<out Any>) -> RefundViewModel {
	override fun invoke(receiver: NoArgSimpleBindingKodein<out Any>): RefundViewModel {
		// Both are resolved on every call in constructor order: analytics first, then the resource
		// manager.
		return RefundViewModel(receiver.dkodein.Instance(TT(RefundViewModelLogAnalyticsEventUseCaseRef()), null), receiver.dkodein.Instance(TT(RefundViewModelResourceManagerRef()), null))
	}
}
