/*
 * Assembles a ReportManagementDetailViewModel from six untagged bindings resolved through the
 * direct Kodein, each named by its own TypeReference subclass. They are passed positionally in the
 * constructor's order: analytics logging, resources, state handler, management, web token URI and
 * sinister list.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.reports.managementdetail.ReportManagementDetailViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object ReportManagementDetailViewModelBinding : (NoArgBindingKodein<*>) -> ReportManagementDetailViewModel {
	override fun invoke(kodein: NoArgBindingKodein<*>): ReportManagementDetailViewModel {
		val aware = kodein as DKodeinAware

		// A null tag selects the binding declared without a tag; a context that is not
		// DKodeinAware has already failed at the cast above.
		return ReportManagementDetailViewModel(aware.dkodein.Instance(TT(ReportManagementDetailLogAnalyticsEventUseCaseType()), null), aware.dkodein.Instance(TT(ReportManagementDetailResourceManagerType()), null), aware.dkodein.Instance(TT(ReportManagementDetailHandlerStatesType()), null), aware.dkodein.Instance(TT(ReportManagementDetailGetManagementUseCaseType()), null), aware.dkodein.Instance(TT(ReportManagementDetailGetUriTokenWebUseCaseType()), null),
		                                     aware.dkodein.Instance(TT(ReportManagementDetailGetSinisterListUseCaseType()), null))
	}
}
