package com.galvadex.lineadirecta.ui.renewal

import com.galvadex.lineadirecta.domain.model.ManagementHomeModel

class ManagementHomeUpdate(private val response: ManagementHomeModel) : (RenewalDashboardViewState) -> RenewalDashboardViewState {
	/**
	 * Replaces only managementHomeModel; copy carries every other state field over.
	 */
	override fun invoke(state: RenewalDashboardViewState): RenewalDashboardViewState = state.copy(managementHomeModel = response)
}
