/*
 * Loads bank data for the current policy, stores it in the view model state, and then navigates. A
 * loading dialog is set first. The motor or home use case is chosen by isMotor, and the next
 * screen is chosen by shouldShowTPV.
 */
package com.galvadex.lineadirecta.ui.management.payment.addPaymentData

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestManagementHomeModel
import com.galvadex.lineadirecta.domain.model.RequestManagementMotorModel

import es.babel.easymvvm.core.state.EmaExtraData

internal suspend fun AddBankAccountViewModel.updateInsuranceAndNavigate(state: EditPaymentDataState) {
    updateToAlternativeState(EmaExtraData(AddBankAccountViewModel.DIALOG_LOADING))
    if (state.isMotor) {
        val policeModel = state.policeVehicleModel
        // Missing motor fields default to 0, empty strings or the CAR type, alongside the fixed
        // "ES" literal, so a request is always sent.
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
        updateToNormalState { it.copy(managementBankDataModel = motorManagement.bankData) }
    } else {
        val policeModel = state.policeHomeModel
        // Missing home fields fall back to 0 or empty strings, so a request is always sent.
        val homeManagement = getInsuranceManagementHomeUseCase.execute(
            RequestManagementHomeModel(
                refInsurance = policeModel?.ref ?: "",
                numsecRenov = policeModel?.numsecRenov ?: "",
                numsecVar = policeModel?.numSecVar ?: "",
                sessionDate = policeModel?.date ?: 0L
            )
        )
        updateToNormalState { it.copy(managementBankDataModel = homeManagement.bankData) }
    }
    // This check reads the state passed in, not the one just updated with managementBankDataModel.
    if (state.shouldShowTPV()) {
        getCancelCardWebLink()
    } else {
        navigateToAddBankSuccessful()
    }
}
