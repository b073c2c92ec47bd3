/*
 * Builds the job that loads renewal info for the state's policy. It shows alternative state 2,
 * calls getInfoRenewalUseCase, then returns to the normal state with the response stored through
 * UpdateResponseState.
 */
package com.galvadex.lineadirecta.ui.renewal.paymentMethod

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestGetInfoRenewalModel
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.coroutines.Job

class UpdateRenewalAction(private val viewModel: RenewalPaymentMethodViewModel) :
    (RenewalPaymentMethodState) -> Job {

    override fun invoke(state: RenewalPaymentMethodState): Job {
        return viewModel.executeUseCaseWithException({
            viewModel.updateToAlternativeState(EmaExtraData(2))
            // Without a policy, the request sends an empty reference and the HOME type.
            val request = RequestGetInfoRenewalModel(
                polRef = state.police?.ref ?: "",
                indVehiculo = state.police?.type ?: PoliceModel.Type.HOME
            )
            val response = viewModel.getInfoRenewalUseCase.execute(request)
            viewModel.updateToNormalState(UpdateResponseState(response))
        }, {
            // The second block shows alternative state 12 with the policy type, or CarThirdPlus
            // when no policy is set.
            viewModel.updateToAlternativeState(
                EmaExtraData(
                    12,
                    state.police?.type ?: PoliceModel.TypePolice.CarThirdPlus
                )
            )
        })
    }
}
