package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.state.HomeDashboardState

/**
 * Check the polices where the user can report incidences.
 */
object CheckPolicesHowManyLda : (HomeDashboardState) -> List<PoliceModel> {
    /**
     * A new list is built on each call, keeping the order of user.polices. An empty list means no
     * policy qualifies.
     */
    override fun invoke(previous: HomeDashboardState) = ArrayList<PoliceModel>().apply {
        // Add only the LDA polices that are not PENDING_EVALUATION nor PENDING_DOCUMENTATION
        previous.user.polices.forEach { policeModel ->
            if (policeModel.company == PoliceModel.Company.PENELOPE
                && policeModel.stateCode != PoliceModel.StateCode.PENDING_EVALUATION
                && policeModel.stateCode != PoliceModel.StateCode.PENDING_DOCUMENTATION
            ) add(policeModel)
        }
    }
}
