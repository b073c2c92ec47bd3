package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.state.HomeDashboardState

/**
 * Check the polices where the user can report penalties.
 */
object CheckPolicesValidToPenalties : (HomeDashboardState) -> List<PoliceVehicleModel> {
    override fun invoke(previous: HomeDashboardState): List<PoliceVehicleModel> {
        // Stricter than the assistance filter: CONTRACTED policies and companies other than
        // PENELOPE are left out. The order follows user.polices, and no match gives an empty list.
        return ArrayList<PoliceVehicleModel>().apply {
            // Add only the polices where the policeModel is [PoliceVehicleModel] and company is PENELOPE and stateCode is ACTIVE
            previous.user.polices.forEach { policeModel ->
                if (policeModel is PoliceVehicleModel && policeModel.company == PoliceModel.Company.PENELOPE && policeModel.stateCode == PoliceModel.StateCode.ACTIVE) add(
                    policeModel
                )
            }
        }
    }
}
