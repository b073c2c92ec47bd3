/*
 * Builds an AdvantageViewModel for Kodein from eight dependencies. Each is looked up in the
 * container by its type token with a null tag. The object itself is the function that the binding
 * calls.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.renewal.corteingles.advantage.AdvantageViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object AdvantageViewModelBinding : (NoArgBindingKodein<out Any>) -> AdvantageViewModel {
	override fun invoke(receiver: NoArgBindingKodein<out Any>): AdvantageViewModel {
		// The eight lookups run left to right on each call, and reordering them would put a
		// dependency in the wrong constructor slot. GetAcceptRenewalUseCase and
		// GetPaymentCardListUseCase resolve through the same type-and-tag bindings as the
		// detail-tab factory.
		return AdvantageViewModel(receiver.dkodein.Instance(TT(AdvantageViewModelGetClientDataMyPersonalDataUseCaseRef()), null), receiver.dkodein.Instance(TT(AdvantageViewModelGetUriTokenWebUseCaseRef()), null), receiver.dkodein.Instance(TT(AdvantageViewModelPostSendCouponEciUseCaseRef()), null), receiver.dkodein.Instance(TT(AdvantageViewModelGetAcceptRenewalUseCaseRef()), null), receiver.dkodein.Instance(TT(AdvantageViewModelGetPaymentCardListUseCaseRef()), null), receiver.dkodein.Instance(TT(AdvantageViewModelGetInfoRenewalUseCaseRef()), null), receiver.dkodein.Instance(TT(AdvantageViewModelPhoneManagerRef()), null), receiver.dkodein.Instance(TT(AdvantageViewModelLogAnalyticsEventUseCaseRef()), null))
	}
}
