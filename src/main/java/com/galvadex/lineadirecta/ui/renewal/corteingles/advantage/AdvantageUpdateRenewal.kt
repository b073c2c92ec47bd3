/*
 * Looks up renewal info for the current policy as a function object: calling it with an
 * AdvantageState passes two blocks to the view model's executeUseCaseWithException and returns the
 * Job it gives back. The first block fetches renewal data, puts it into the normal state, then
 * sets alternative state 11. The second block sets alternative state 12, carrying the policy type.
 */
package com.galvadex.lineadirecta.ui.renewal.corteingles.advantage

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestGetInfoRenewalModel
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.coroutines.Job

internal class AdvantageUpdateRenewal(private val viewModel: AdvantageViewModel) :
    (AdvantageState) -> Job {

    override fun invoke(state: AdvantageState): Job {
        return viewModel.executeUseCaseWithException(
            {
                // With no police in state, the request still goes out, using an empty reference
                // and the HOME type.
                val dataUseCase = viewModel.getInfoRenewalUseCase.execute(
                    RequestGetInfoRenewalModel(
                        polRef = state.police?.ref ?: "",
                        indVehiculo = state.police?.type ?: PoliceModel.Type.HOME
                    )
                )
                viewModel.updateToNormalState(
                    UpdateRenewalStateAction(dataUseCase)
                )
                viewModel.updateToAlternativeState(
                    EmaExtraData(11)
                )
            },
            {
                viewModel.updateToAlternativeState(
                    EmaExtraData(
                        12,
                        state.police?.type ?: PoliceModel.TypePolice.CarThirdPlus
                    )
                )
            }
        )
    }
}
