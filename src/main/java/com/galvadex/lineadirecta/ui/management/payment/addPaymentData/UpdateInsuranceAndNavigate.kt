package com.galvadex.lineadirecta.ui.management.payment.addPaymentData

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestManagementHomeModel
import com.galvadex.lineadirecta.domain.model.RequestManagementMotorModel

import es.babel.easymvvm.core.state.EmaExtraData

internal suspend fun AddBankAccountViewModel.updateInsuranceAndNavigate(state: EditPaymentDataState) {
    updateToAlternativeState(EmaExtraData(2))
    if (state.isMotor) {
        val policeModel = state.policeVehicleModel
        // Missing vehicle fields fall back to 0, CAR or empty strings, so a request is always
        // sent.
        val motorManagement = getInsuranceManagementMotorUseCase.execute(
            RequestManagementMotorModel(
                policeModel?.date ?: 0L,
                "ES",
                policeModel?.type ?: PoliceModel.Type.CAR,
                policeModel?.numsecRenov ?: "",
                policeModel?.numSecVar ?: "",
                policeModel?.ref ?: "",
                policeModel?.stateCodeClean ?: ""
            )
        )
        updateToNormalState { it.copy(bankData = motorManagement.bankData) }
    } else {
        val policeModel = state.policeHomeModel
        // numsecRenov fills cliente and numSecVar fills identiNotariDoc in the home request.
        val homeManagement = getInsuranceManagementHomeUseCase.execute(
            RequestManagementHomeModel(
                numPoliza = policeModel?.ref ?: "",
                cliente = policeModel?.numsecRenov ?: "",
                identiNotariDoc = policeModel?.numSecVar ?: "",
                date = policeModel?.date ?: 0L
            )
        )
        updateToNormalState { it.copy(bankData = homeManagement.bankData) }
    }
    // Navigation runs only after bank data is stored. TPV cases fetch the card web link instead of
    // showing success.
    if (state.shouldShowTPV()) {
        getCancelCardWebLink()
    } else {
        navigateToAddBankSuccessful()
    }
}
