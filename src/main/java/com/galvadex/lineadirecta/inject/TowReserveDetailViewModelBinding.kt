/*
 * Creates a TowReserveDetailViewModel from untagged ResourceManager, CancelTowServiceUseCase and
 * LogAnalyticsEventUseCase bindings, fetched in that order and passed positionally.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.tow.reserveDetail.TowReserveDetailViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object TowReserveDetailViewModelBinding : (NoArgBindingKodein<*>) -> TowReserveDetailViewModel {
	override fun invoke(kodein: NoArgBindingKodein<*>): TowReserveDetailViewModel {
		// The cast fails with ClassCastException for a context that is not DKodeinAware.
		val aware = kodein as DKodeinAware

		return TowReserveDetailViewModel(aware.dkodein.Instance(TT(TowReserveDetailResourceManagerType()), null), aware.dkodein.Instance(TT(TowReserveDetailCancelTowServiceUseCaseType()), null), aware.dkodein.Instance(TT(TowReserveDetailLogAnalyticsEventUseCaseType()), null))
	}
}
