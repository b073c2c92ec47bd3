/*
 * Appends to a caller-supplied list each user policy of the one company checked whose state is
 * ACTIVE, PENDING_CANCELLATION or CONTRACTED, in the order of state.user.polices. The list is
 * never cleared, so running it twice on the same list adds each matching policy twice.
 */
package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.state.HomeDashboardState

class PolicesByCurrentBuildFilter(
    private val listOfPolices: MutableList<PoliceModel>
) : (HomeDashboardState) -> Unit {
    override fun invoke(state: HomeDashboardState) {
        state.user.polices.forEach {
            if (
                (it.company == PoliceModel.Company.PENELOPE &&
                        it.stateCode == PoliceModel.StateCode.ACTIVE)
                || (it.company == PoliceModel.Company.PENELOPE &&
                        it.stateCode == PoliceModel.StateCode.PENDING_CANCELLATION)
                || (it.company == PoliceModel.Company.PENELOPE &&
                        it.stateCode == PoliceModel.StateCode.CONTRACTED)
            ) {
                listOfPolices.add(it)
            }
        }
    }
}
