/*
 * Opens payment methods from the motor management screen. Inside the view model's
 * exception-guarded executor, it shows a loading dialog and looks up the latest motor policy for
 * the current policy reference. It then navigates with a payment-methods state built from the
 * motor model and that policy. Any exception is routed to the error state.
 */
package com.galvadex.lineadirecta.ui.management.motor

import com.galvadex.lineadirecta.ui.management.motor.ManagementMotorNavigator.Navigation
import com.galvadex.lineadirecta.ui.management.payment.ManagementPaymentMethodsState
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.coroutines.Job

/** onActionPaymentMethods */
internal class ManagementMotorViewModelOnActionPaymentMethods(private val viewModel: ManagementMotorViewModel) :
    Function1<ManagementMotorState, Job> {
    override operator fun invoke(state: ManagementMotorState) =
        viewModel.executeUseCaseWithException({
            viewModel.updateToAlternativeState(EmaExtraData(ManagementMotorViewModel.SHOW_DIALOG_LOADING))
            val lastPolice = viewModel.clientManager.getLastMotorPolice(
                state.policeModel?.ref.orEmpty()
            )
            // A null lookup result falls back to the policy already in state, which may itself be
            // null.
            val policeModelUsed = lastPolice ?: state.policeModel
            // Null bank-validation and renewal-period flags in the vehicle data are passed on as
            // false, and the analytics code is fixed.
            viewModel.navigate(
                Navigation.PaymentFromMotor(
                    ManagementPaymentMethodsState(
                        managementBankDataModel = state.managementMotorModel.bankData,
                        policeVehicleModel = policeModelUsed,
                        indValidationAccountData = state.managementMotorModel.vehicleData.indValidacionesDatosBancarios
                            ?: false,
                        indPeriodoRenovacion = state.managementMotorModel.vehicleData.indPeriodoRenovacion
                            ?: false,
                        tomadorPagador = state.managementMotorModel.tomadorPagador,
                        feedback35dias = state.managementMotorModel.feedback35dias,
                        payerFullName = state.managementMotorModel.payerFullName,
                        codeAnalytics = "Cuentabancaria"
                    )
                )
            )
        }) { viewModel.updateToErrorState(it) }
}
