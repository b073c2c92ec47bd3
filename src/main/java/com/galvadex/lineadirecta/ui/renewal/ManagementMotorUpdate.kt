package com.galvadex.lineadirecta.ui.renewal

import com.galvadex.lineadirecta.domain.model.ManagementMotorModel

class ManagementMotorUpdate(private val response: ManagementMotorModel) : (RenewalDashboardViewState) -> RenewalDashboardViewState {
	/**
	 * Only managementMotorModel changes; the rest of the state is copied as is.
	 */
	override fun invoke(state: RenewalDashboardViewState): RenewalDashboardViewState = state.copy(managementMotorModel = response)
}
