/*
 * Builds a technical-cancellation request from the edit screen's state, sends it through the view
 * model's home cancellation use case, and routes the UI by the response. Missing values fall back
 * to empty strings, or to CAR for the vehicle. A successful response with neither display flag set
 * confirms the supplement and refreshes the client. A digital or postal flag instead opens the
 * matching confirmation screen. Rejected responses show the home attention dialog, and a null
 * police leaves the UI untouched.
 */
package com.galvadex.lineadirecta.ui.police.edit

import com.galvadex.lineadirecta.data.net.model.getIndVehicle
import com.galvadex.lineadirecta.domain.toFormatDDMMYYYY
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestTechnicalCancellationModel
import com.galvadex.lineadirecta.domain.model.ResponseGenericSuplementModel
import com.galvadex.lineadirecta.navigation.ManagementNavigator
import com.galvadex.lineadirecta.ui.management.confirmModifications.confirmData.ConfirmChangesRequestState

import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.coroutines.CoroutineScope

internal class RequestHomeCancellation(val viewModel: EditPoliceViewModel, val state: EditPoliceState) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val police = state.police
        // The spinner selection's code wins, then the police's own typePay, then an empty string.
        val typePaySaved = state.spinnerPaymentsSelection?.code ?: police?.typePay ?: ""
        // Unlike the type, the saved date has no police fallback, so having no spinner selection
        // gives an empty date.
        val datePaySaved = state.spinnerPaymentsSelection?.date?.toUpperCase() ?: ""
        val typePayCurrent = police?.typePay ?: ""
        // The current date is found by matching the police's typePay against the date options; no
        // match leaves it empty.
        val datePayCurrent =
            state.spinnerDateSelection?.firstOrNull { it.code == police?.typePay }?.date?.toUpperCase() ?: ""
        // A date picked by the user overrides the police's existing date, so with no pick both
        // dates are equal.
        val dateCancellation =
            state.datePickerSelected?.toFormatDDMMYYYY() ?: police?.date?.toFormatDDMMYYYY() ?: ""
        val dateOld = police?.date?.toFormatDDMMYYYY() ?: ""
        val vehicle = getIndVehicle(police?.type ?: PoliceModel.Type.CAR)
        val numsecRenov = police?.numsecRenov ?: ""
        val numSecVar = police?.numSecVar ?: ""
        val referenceInd = police?.ref ?: ""

        val requestTechnicalCancellation = RequestTechnicalCancellationModel(
            typePaySaved,
            datePaySaved,
            typePayCurrent,
            datePayCurrent,
            dateCancellation,
            dateOld,
            vehicle,
            numsecRenov,
            numSecVar,
            referenceInd
        )

        // The use case runs even when police is null; its result is then discarded by the check
        // below.
        val dataTechnicalCancellation: ResponseGenericSuplementModel =
            viewModel.technicalCancellationHomeUseCase.execute(requestTechnicalCancellation)
        if (police != null) {
            if (dataTechnicalCancellation.codResponse) {
                // Neither flag set means no contact confirmation is required, so the supplement is
                // confirmed directly.
                if (dataTechnicalCancellation.indShowDigital == null && dataTechnicalCancellation.indShowPostal == null) {
                    viewModel.executeSessionUseCaseWithException({
                        viewModel.updateToAlternativeState(EmaExtraData(EditPoliceViewModel.DIALOG_LOADING))
                        val isResponseConfirmSupplementWS =
                            viewModel.confirmSuplementGenericUseCase.execute(police.type != PoliceModel.Type.HOME)
                        if (isResponseConfirmSupplementWS) {
                            // After confirmation the client is force-refreshed and the result
                            // stored before the success dialog is shown.
                            val requestInd = viewModel.getClientForceUpdateUseCase.execute(Unit)
                            viewModel.addResult(requestInd, 12)
                            viewModel.showDialogSuccess()
                        } else {
                            viewModel.updateToAlternativeState(EmaExtraData(EditPoliceViewModel.DIALOG_ATTENTION_HOME))
                        }

                    }, {
                        // The failure lambda shows the same attention dialog as a rejected
                        // confirmation.
                        viewModel.updateToAlternativeState(EmaExtraData(EditPoliceViewModel.DIALOG_ATTENTION_HOME))

                    })
                } else if (dataTechnicalCancellation.indShowDigital == true) {
                    viewModel.navigate(
                        ManagementNavigator.Navigation.ConfirmModifications(
                            ConfirmChangesRequestState(
                                type = ConfirmChangesRequestState.ConfirmChangesRequestStateType.CONFIRM_PHONE_EMAIL,
                                typePolice = police.type,
                                codeAnalytics = state.codeAnalytics,
                                comeFromEditPolice = true
                            )
                        )
                    )

                } else if (dataTechnicalCancellation.indShowPostal == true) {
                    viewModel.navigate(
                        ManagementNavigator.Navigation.ConfirmModifications(
                            ConfirmChangesRequestState(
                                type = ConfirmChangesRequestState.ConfirmChangesRequestStateType.CONFIRM_ADDRESS,
                                typePolice = police.type,
                                codeAnalytics = state.codeAnalytics,
                                comeFromEditPolice = true
                            )
                        )
                    )
                }
            } else {
                viewModel.updateToAlternativeState(EmaExtraData(EditPoliceViewModel.DIALOG_ATTENTION_HOME))
            }
            // Runs after every branch for a non-null police, including the navigation and
            // attention paths.
            viewModel.updateToNormalState()
        }
    }
}
