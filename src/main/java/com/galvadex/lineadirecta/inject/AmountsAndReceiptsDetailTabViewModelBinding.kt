/*
 * Constructs AmountsAndReceiptsDetailTabViewModel for Kodein from six container lookups, one for
 * each constructor parameter, all untagged.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.renewal.amountsandreceipts.detailtab.AmountsAndReceiptsDetailTabViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Typed on NoArgSimpleBindingKodein, unlike the coverage and advantage factories that take the
 * wider NoArgBindingKodein. The type system therefore lets it serve only bindings that supply this
 * receiver.
 */
internal object AmountsAndReceiptsDetailTabViewModelBinding : (NoArgSimpleBindingKodein<out Any>) -> AmountsAndReceiptsDetailTabViewModel {
	override fun invoke(receiver: NoArgSimpleBindingKodein<out Any>): AmountsAndReceiptsDetailTabViewModel {
		// The order follows the constructor, with analytics first and the phone manager last; a
		// missing binding for any one type stops the whole construction.
		return AmountsAndReceiptsDetailTabViewModel(receiver.dkodein.Instance(TT(AmountsAndReceiptsDetailTabViewModelLogAnalyticsEventUseCaseRef()), null), receiver.dkodein.Instance(TT(AmountsAndReceiptsDetailTabViewModelGetSumaCardUseCaseRef()), null), receiver.dkodein.Instance(TT(AmountsAndReceiptsDetailTabViewModelGetClientAndUpdateSessionUseCaseRef()), null), receiver.dkodein.Instance(TT(AmountsAndReceiptsDetailTabViewModelGetAcceptRenewalUseCaseRef()), null), receiver.dkodein.Instance(TT(AmountsAndReceiptsDetailTabViewModelGetPaymentCardListUseCaseRef()), null), receiver.dkodein.Instance(TT(AmountsAndReceiptsDetailTabViewModelPhoneManagerRef()), null))
	}
}
