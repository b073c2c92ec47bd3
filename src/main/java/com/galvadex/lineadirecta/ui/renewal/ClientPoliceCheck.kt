package com.galvadex.lineadirecta.ui.renewal

import com.galvadex.lineadirecta.domain.model.ClientModel

class ClientPoliceCheck(val parent: ClientResultHandler, val client: ClientModel) : (RenewalDashboardViewState) -> Unit {
	override fun invoke(state: RenewalDashboardViewState) {
		// Refresh the shown policy with the client's updated copy of it (same ref)
		val policeFind = client.polices.firstOrNull { it.ref == state.police?.ref }
		// When no client policy shares the shown ref, police becomes null in state.
		parent.viewModel.updateToNormalState(PoliceStateUpdate(policeFind))
	}
}
