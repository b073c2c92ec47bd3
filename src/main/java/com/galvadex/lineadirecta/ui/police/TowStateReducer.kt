/*
 * Reducer that merges a tow-state response and a login response into the police detail state,
 * showing the assistance card, storing both responses and copying the service key.
 */
package com.galvadex.lineadirecta.ui.police

import com.galvadex.lineadirecta.domain.model.ResponseLoginTowModel
import com.galvadex.lineadirecta.domain.model.ResponseTowStateModel
import com.galvadex.lineadirecta.state.PoliceDetailState

class TowStateReducer(private val responseTowStateModel: ResponseTowStateModel,
                      private val responseLoginTowModel: ResponseLoginTowModel): Function1<PoliceDetailState, PoliceDetailState> {
    override fun invoke(state: PoliceDetailState): PoliceDetailState {
        // The flag is true only if following is allowed and the key has at least one character; an
        // empty pkServicio gives false even when allowFollow is true.
        val shouldDisplayTptButton = responseTowStateModel.allowFollow && responseTowStateModel.pkServicio.isNotEmpty()
        return state.copy(
            showAssistanceCard = true,
            towRequested = shouldDisplayTptButton,
            formData = responseLoginTowModel,
            assistanceInfo = responseTowStateModel,
            pkService = responseTowStateModel.pkServicio)
    }
}
