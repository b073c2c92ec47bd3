package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.state.HomeDashboardState

/**
 * Check the polices where the user can log on assistance.
 */
object CheckPolicesValidToAssistance : (HomeDashboardState) -> List<PoliceVehicleModel> {
    override fun invoke(previous: HomeDashboardState): List<PoliceVehicleModel> {
        // Unlike the penalties filter, company is not checked here, and non-vehicle policies never
        // pass. The order follows user.polices, and no match gives an empty list.
        return ArrayList<PoliceVehicleModel>().apply {
            // Add only the polices where the policeModel is [PoliceVehicleModel] and stateCode is ACTIVE or CONTRACTED
            previous.user.polices.forEach { policeModel ->
                if (policeModel is PoliceVehicleModel && (policeModel.stateCode == PoliceModel.StateCode.ACTIVE || policeModel.stateCode == PoliceModel.StateCode.CONTRACTED)
                ) add(policeModel)
            }
        }
    }
}
