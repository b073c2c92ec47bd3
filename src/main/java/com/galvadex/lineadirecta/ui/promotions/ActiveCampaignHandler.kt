/*
 * Activates a promotion campaign as a job run through the view model. It shows a loading dialog
 * and sends the active-campaign use case a request built from the chosen listing and the state's
 * policy data. It then restores the normal state and reloads promotions only when the use case
 * returns true. Any exception puts the view model into its error state.
 */
package com.galvadex.lineadirecta.ui.promotions

import com.galvadex.lineadirecta.domain.model.BeanPromocionesFromAppModel
import com.galvadex.lineadirecta.domain.model.ListadoPromocionesModel
import com.galvadex.lineadirecta.domain.model.PoliceModel

import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.coroutines.Job

internal class ActiveCampaignHandler(
    private val viewModel: PromotionsViewModel,
    private val listadoPromocionesModel: ListadoPromocionesModel?,
) : (PromotionsState) -> Job {
    override fun invoke(currentState: PromotionsState): Job {
        return viewModel.executeUseCaseWithException({
            val data = viewModel.run {
                updateToAlternativeState(EmaExtraData(PromotionsViewModel.SHOW_DIALOG_LOADING))
                // The policy reference falls back from the listing to the vehicle policy and then
                // the generic policy, while the type lookup checks the generic policy first; a
                // missing plastic status is sent as an empty string.
                activeCampaignUseCase.execute(
                    BeanPromocionesFromAppModel(
                        polRef = listadoPromocionesModel?.polRef ?: currentState.policeVehicleModel?.ref
                        ?: currentState.policeModel?.ref,
                        clvCampana = listadoPromocionesModel?.clvCampana,
                        tipoCampana = listadoPromocionesModel?.tipoCampana,
                        estadoCampana = listadoPromocionesModel?.estadoCampana,
                        estadoPlastico = currentState.obtainPromotionsModel?.datosSuma?.estadoPlastico ?: "",
                        // Segment code of the policy type, car by default
                        tipoPoliza = when (currentState.policeModel?.type ?: currentState.policeVehicleModel?.type) {
                            PoliceModel.Type.MOTORBIKE -> "M"
                            PoliceModel.Type.HOME -> "H"
                            else -> "C"
                        },
                    )
                )
            }
            viewModel.run {
                updateToNormalState()
                if (data) {
                    viewModel.getPromotions()
                }
            }
        }, { exception ->
            viewModel.updateToErrorState(exception)
        })
    }
}
