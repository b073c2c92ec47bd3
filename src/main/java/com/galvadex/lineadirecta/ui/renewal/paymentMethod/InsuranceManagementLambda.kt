package com.galvadex.lineadirecta.ui.renewal.paymentMethod

import com.galvadex.lineadirecta.domain.model.PoliceModel

import es.babel.easymvvm.core.state.EmaExtraData

internal class InsuranceManagementLambda(
    private val viewModel: RenewalPaymentMethodViewModel
) : (RenewalPaymentMethodState) -> Unit {

    /**
     * Returns Unit, so the result of the session call is not kept.
     */
    override fun invoke(data: RenewalPaymentMethodState) {
        viewModel.executeSessionUseCaseWithException(
            block = {
                viewModel.updateToAlternativeState(EmaExtraData(RenewalPaymentMethodViewModel.SHOW_DIALOG_LOADING))
                data.police?.let { policeModel ->
                    if (policeModel.type != PoliceModel.Type.HOME) {
                        // Every type other than HOME, motorbike included, takes the motor path;
                        // with no police nothing is loaded, and the normal state closes the
                        // loading dialog that no event will.
                        val motorInsuranceDetailModel = viewModel.getMotorInsurance(police = policeModel)
                        // For motor, indRenewal comes from vehicleData; for home it comes from
                        // the model itself.
                        viewModel.updateDataState {
                            it.copy(
                                bankData = motorInsuranceDetailModel.bankData,
                                indRenewal = motorInsuranceDetailModel.vehicleData.indRenovacion,
                                payerFullName = motorInsuranceDetailModel.payerFullName
                            )
                        }
                        // The event carries the state passed in with only bankData replaced, so
                        // its indRenewal and payerFullName are the values from before this
                        // call.
                        viewModel.notifySingleEvent(
                            singleEvent = EmaExtraData(
                                type = RenewalPaymentMethodViewModel.RENEWAL_PAGER_SINGLE_EVENT,
                                extraData = data.copy(
                                    bankData = motorInsuranceDetailModel.bankData
                                )
                            )
                        )
                    } else {
                        val homeInsuranceDetailModel = viewModel.getHomeInsurance(policeModel)
                        viewModel.updateDataState {
                            it.copy(
                                bankData = homeInsuranceDetailModel.bankData,
                                indRenewal = homeInsuranceDetailModel.indRenovacion,
                                payerFullName = homeInsuranceDetailModel.getPayerFullName()
                            )
                        }
                        // As in the motor branch, only bankData is new in the event's state.
                        viewModel.notifySingleEvent(
                            singleEvent = EmaExtraData(
                                type = RenewalPaymentMethodViewModel.RENEWAL_PAGER_SINGLE_EVENT,
                                extraData = data.copy(
                                    bankData = homeInsuranceDetailModel.bankData
                                )
                            )
                        )
                    }
                } ?: viewModel.updateToNormalState()
            },
            exceptionBlock = {
                viewModel.updateToErrorState(it)
            }
        )
    }
}
