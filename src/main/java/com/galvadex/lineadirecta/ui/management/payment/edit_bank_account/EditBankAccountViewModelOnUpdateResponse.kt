/*
 * Confirms a pending supplement after an update response. It shows loading, calls the home or
 * motor confirm use case depending on the policy type, and then logs a success analytic event or
 * opens the error screen.
 */
package com.galvadex.lineadirecta.ui.management.payment.edit_bank_account

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import es.babel.easymvvm.core.state.EmaExtraData

internal suspend fun EditBankAccountViewModel.onUpdateResponse(policeType: PoliceModel.Type) {
    updateToAlternativeState(EmaExtraData(EditBankAccountViewModel.DIALOG_LOADING))

    // Any type other than HOME, not only motor types, goes to the motor use case.
    val isSuccess = if (policeType == PoliceModel.Type.HOME) {
        confirmSuplementHomeUseCase.execute(Unit)
    } else {
        confirmSuplementMotorUseCase.execute(Unit)
    }

    if (isSuccess) {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.onSaveNewBankAccountAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("Cuentabancaria_Edicion_ModalCambiosRealizado_OK")
            )
        )
    } else {
        navigateToErrorScreen()
    }

    // This runs whether or not confirmation succeeded; a null isSavedNewAccount counts as false.
    checkDataState { dataState ->
        if (dataState.isSavedNewAccount == true) {
            updateClient(true)
        }
    }
}
