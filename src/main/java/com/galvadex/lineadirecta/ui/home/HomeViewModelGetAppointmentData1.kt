/*
 * Loads appointment data for the policy at currentPolicePosition, then passes the result to
 * updateToNormalState through a HomeViewModelGetAppointmentData11 reducer. Supplement values take
 * priority, and the policy's own fields are the fallback.
 */
package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.RequestAppointmentDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseAppointmentDomainModel

internal suspend fun HomeViewModel.getAppointmentData1(
    clientModel: ClientModel
) {
    // A blank supplement code falls back to the policy's verificationCode. If both are blank, the
    // use case is skipped and the default response is used.
    val verificationCode = clientModel.polices[currentPolicePosition].supplementVerification.verificationCode.ifBlank {
        clientModel.polices[currentPolicePosition].verificationCode
    }
    var response = ResponseAppointmentDomainModel()
    if (verificationCode.isNotBlank()) {
        response = getAppointmentDataUseCase.execute(
            RequestAppointmentDomainModel(
                codVerificacion = verificationCode
            )
        )
    }
    val descProduct = clientModel.polices[currentPolicePosition].supplementVerification.productDescription.ifBlank {
        clientModel.polices[currentPolicePosition].descProduct
    }
    // Update state to normal state
    updateToNormalState(HomeViewModelGetAppointmentData11(this, clientModel, response, descProduct))
}
