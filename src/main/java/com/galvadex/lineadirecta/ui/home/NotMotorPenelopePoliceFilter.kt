/*
 * Copies into a caller-supplied mutable list each police of the state's user whose company is
 * PENELOPE and whose state code is ACTIVE, PENDING_CANCELLATION or CONTRACTED.
 */
package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.state.HomeDashboardState

internal class NotMotorPenelopePoliceFilter(private val listOfPolices: MutableList<PoliceModel>) :
        (HomeDashboardState) -> Unit {
    override fun invoke(state: HomeDashboardState) {
        state.user.polices.forEach {
            if ((
                        it.company == PoliceModel.Company.PENELOPE &&
                                it.stateCode == PoliceModel.StateCode.ACTIVE
                        ) ||
                (
                        it.company == PoliceModel.Company.PENELOPE &&
                                it.stateCode == PoliceModel.StateCode.PENDING_CANCELLATION
                        ) ||
                (
                        it.company == PoliceModel.Company.PENELOPE &&
                                it.stateCode == PoliceModel.StateCode.CONTRACTED
                        )
            ) {
                // Matches are appended in the user's order without clearing the list first, so
                // invoking twice on the same list adds each match twice.
                listOfPolices.add(it)
            }
        }
    }
}
