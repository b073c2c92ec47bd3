/*
 * Sets the shown policy; a null policeFind clears it, as when ClientPoliceCheck finds no matching
 * ref.
 */
package com.galvadex.lineadirecta.ui.renewal

import com.galvadex.lineadirecta.domain.model.PoliceModel

class PoliceStateUpdate(private val policeFind: PoliceModel?) : (RenewalDashboardViewState) -> RenewalDashboardViewState {
	override fun invoke(state: RenewalDashboardViewState): RenewalDashboardViewState = state.copy(police = policeFind)
}
