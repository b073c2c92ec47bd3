/*
 * Turns a login response into a new state: the assistance card is shown, that response becomes the
 * form data, and the tow flag and assistance info are cleared.
 */
package com.galvadex.lineadirecta.ui.police

import com.galvadex.lineadirecta.domain.model.ResponseLoginTowModel
import com.galvadex.lineadirecta.state.PoliceDetailState

class LoginTowStateUpdater(private val responseLoginTowModel: ResponseLoginTowModel) : Function1<PoliceDetailState, PoliceDetailState> {

    override fun invoke(state: PoliceDetailState) = state.copy(
        showAssistanceCard = true,
        towRequested = false,
        formData = responseLoginTowModel,
        assistanceInfo = null
    )
}
