/*
 * Loads the management details and payment cards for the policy held in the renewal dashboard
 * state, writing each result back into that state. The management fetch picks the motor or home
 * use case from the policy kind and stores only that model. The card list is fetched only after
 * that, and the view returns to normal state once it arrives. Any failure along the way ends in
 * the view model's error state.
 */
package com.galvadex.lineadirecta.ui.renewal

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestGetCardListModel
import com.galvadex.lineadirecta.domain.model.RequestManagementHomeModel
import com.galvadex.lineadirecta.domain.model.RequestManagementMotorModel

import es.babel.easymvvm.core.state.EmaExtraData

class UpdateManagementPaymentMethodsAction(
    private val viewModel: RenewalDashboardViewModel
) : (RenewalDashboardViewState) -> Unit {
    override fun invoke(state: RenewalDashboardViewState) {
        // Both fetches share one guarded block, so a failure in the management call skips the card
        // call and goes to the second lambda.
        viewModel.executeSessionUseCaseWithException({
            viewModel.updateToAlternativeState(EmaExtraData(RenewalDashboardViewModel.LOADING))
            // A missing policy counts as not home, so it takes the motor path with date 0, empty
            // strings and type CAR.
            val home = state.police?.isHome() == true
            val date = state.police?.date ?: 0L
            val numSec = state.police?.numsecRenov ?: ""
            val numSecVar = state.police?.numSecVar ?: ""
            val refInsurance = state.police?.ref ?: ""
            val stateCode = state.police?.stateCodeClean ?: ""
            val typePolice = state.police?.type ?: PoliceModel.Type.CAR
            if (!home) {
                // Only the motor request carries the country code, type and state code; the home
                // request sends just date, numbers and reference.
                val managementMotor = viewModel.getInsuranceManagementMotorUseCase.execute(
                    RequestManagementMotorModel(
                        date,
                        "ES",
                        typePolice,
                        numSec,
                        numSecVar,
                        refInsurance,
                        stateCode
                    )
                )
                // copy leaves managementHomeModel as it was, so a prior value from the other
                // branch is kept.
                viewModel.updateDataState { copy(managementMotorModel = managementMotor) }
            } else {
                val managementHome = viewModel.getInsuranceManagementHomeUseCase.execute(
                    RequestManagementHomeModel(
                        date,
                        numSec,
                        numSecVar,
                        refInsurance
                    )
                )
                viewModel.updateDataState { copy(managementHomeModel = managementHome) }
            }

            viewModel.updateToAlternativeState(EmaExtraData(RenewalDashboardViewModel.LOADING))
            val paymentCards = viewModel.getPaymentCardListUseCase.execute(
                RequestGetCardListModel(
                    refInsurance,
                    numSec,
                    numSecVar
                )
            )
            // Cards reach the state together with the switch to normal, only after both fetches
            // have succeeded.
            viewModel.updateToNormalState { copy(cardDetail = paymentCards) }
        }, {
            viewModel.updateToErrorState(it)
        })
    }

}
