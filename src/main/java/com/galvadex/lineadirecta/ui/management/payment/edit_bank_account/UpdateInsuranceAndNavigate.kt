/*
 * Refreshes the management bank data for the current policy, then routes onward. It shows a
 * loading dialog, calls the home or motor management use case with fields taken from the policy,
 * and copies the returned bank data into the view model's normal state. It then opens the card web
 * link or the success screen. The call returns the Job from the view model's use-case runner, and
 * the error lambda sends the user to the error screen.
 */
package com.galvadex.lineadirecta.ui.management.payment.edit_bank_account

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestManagementHomeModel
import com.galvadex.lineadirecta.domain.model.RequestManagementMotorModel

import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.coroutines.Job

class UpdateInsuranceAndNavigate(private val viewModel: EditBankAccountViewModel) :
    (EditBankAccountDataState) -> Job {

    override fun invoke(state: EditBankAccountDataState): Job {
        // The first lambda is the work to run, and the second is the error path passed to
        // executeUseCaseWithException.
        return viewModel.executeUseCaseWithException({
            viewModel.updateToAlternativeState(EmaExtraData(EditBankAccountViewModel.DIALOG_LOADING))
            if (state.isMotor().not()) {
                val policeHome = state.policeHomeModel
                // Any policy field that is missing is sent as 0L or an empty string rather than
                // null.
                val homeManagement =
                    viewModel.getInsuranceManagementHomeUseCase.execute(
                        RequestManagementHomeModel(
                            sessionDate = policeHome?.date ?: 0L,
                            numsecRenov = policeHome?.numsecRenov ?: "",
                            numsecVar = policeHome?.numSecVar ?: "",
                            refInsurance = policeHome?.ref ?: ""
                        )
                    )
                viewModel.updateToNormalState {
                    it.copy(
                        managementBankDataModel = homeManagement.bankData
                    )
                }
            } else {
                val policeVehicle = state.policeVehicleModel
                // For motor policies the language is fixed, and the type falls back to CAR when no
                // vehicle policy exists.
                val motorManagement =
                    viewModel.getInsuranceManagementMotorUseCase.execute(
                        RequestManagementMotorModel(
                            sessionDate = policeVehicle?.date ?: 0L,
                            language = "ES",
                            type = policeVehicle?.type ?: PoliceModel.Type.CAR,
                            numsecRenov = policeVehicle?.numsecRenov ?: "",
                            numsecVar = policeVehicle?.numSecVar ?: "",
                            refInsurance = policeVehicle?.ref ?: "",
                            contract = policeVehicle?.stateCodeClean ?: ""
                        )
                    )
                viewModel.updateToNormalState { it.copy(managementBankDataModel = motorManagement.bankData) }
            }

            // This check reads the state captured when invoke was called, not the state just
            // updated with the bank data.
            if (state.shouldShowTPV()) {
                viewModel.getCancelCardWebLink()
            } else {
                viewModel.navigateToEditBankSuccessful()
            }
        }, {
            viewModel.navigateToErrorScreen()
        })
    }

}
