/*
 * Builds an AdditionalCoverageViewModel for Kodein by resolving its three dependencies from the
 * container, each by type with no tag.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.additional_coverage.custom_view.AdditionalCoverageViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object AdditionalCoverageViewModelBinding : (NoArgBindingKodein<out Any>) -> AdditionalCoverageViewModel {
	override fun invoke(receiver: NoArgBindingKodein<out Any>): AdditionalCoverageViewModel {
		// Arguments are positional, so the order must match the constructor's; if any type lacks
		// an untagged binding, resolution fails and nothing is built.
		return AdditionalCoverageViewModel(receiver.dkodein.Instance(TT(AdditionalCoverageViewModelGetAdditionalCoveragesUseCaseRef()), null), receiver.dkodein.Instance(TT(AdditionalCoverageViewModelResourceManagerRef()), null), receiver.dkodein.Instance(TT(AdditionalCoverageViewModelLogAnalyticsEventUseCaseRef()), null))
	}
}
