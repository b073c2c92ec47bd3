/*
 * Refreshes renewal and payment methods on a client result, then resyncs the shown policy through
 * ClientPoliceCheck.
 */
package com.galvadex.lineadirecta.ui.renewal

import com.galvadex.lineadirecta.domain.model.ClientModel

import es.babel.easymvvm.android.extra.EmaResultModel

class ClientResultHandler(val viewModel: RenewalDashboardViewModel) : (EmaResultModel) -> Unit {
	override fun invoke(result: EmaResultModel) {
		viewModel.updateRenewal()
		viewModel.updateManagementPaymentMethods()
		// Throws if data is not a ClientModel.
		val model = result.data as ClientModel
		viewModel.checkDataState(ClientPoliceCheck(this, model))
	}
}
