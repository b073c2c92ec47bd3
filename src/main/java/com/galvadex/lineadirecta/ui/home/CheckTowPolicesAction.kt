/*
 * Picks the tow-assistance flow for the home dashboard from the number of polices the view model
 * returns. With none, it refreshes the tab bar and shows a not-contracted error. With exactly one,
 * it shows a loading dialog and fetches that police's assistance data. It then checks the tow
 * state, records analytics and opens the tow request form, or shows an error. With two or more, it
 * selects the crane tab and switches the dashboard page to a vehicle selector over all of them.
 */
package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.domain.exception.PoliceNotAssistanceContratedException
import com.galvadex.lineadirecta.domain.exception.PoliceNotValidException
import com.galvadex.lineadirecta.domain.model.RequestPoliceAssistanceDataModel
import com.galvadex.lineadirecta.domain.model.RequestTowStateModel
import com.galvadex.lineadirecta.domain.model.ResponsePoliceAssistanceDataModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.model.TabbarModel
import com.galvadex.lineadirecta.navigation.HomeNavigator
import com.galvadex.lineadirecta.state.HomeDashboardState
import com.galvadex.lineadirecta.ui.selector.tow.TowSelectorPoliceVehicleState
import com.galvadex.lineadirecta.ui.tow.login.TowLoginState
import com.galvadex.lineadirecta.ui.tow.selector.TowSelectorState
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.coroutines.CoroutineScope

/**
 * Implements the suspend CoroutineScope receiver function type, so an instance can be passed
 * wherever such a block is expected; invoke receives the scope but never reads it.
 */
internal class CheckTowPolicesAction(private val viewModel: HomeDashboardViewModel) :
        suspend CoroutineScope.() -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only the size of this list picks the branch; for example, three polices go to the
        // selector branch, which receives the whole list unchanged as its selector models.
        val polices = viewModel.getPolices()
        when (polices.size) {
            0 -> {
                // There are no polices
                viewModel.mainToolbarsVm.onActionUpdateTabbar()
                viewModel.updateToErrorState(PoliceNotAssistanceContratedException())
            }
            1 -> {
                // polices[0] and singlePoliceVehicle are the same element, so the plate and ref in
                // the request below both come from it.
                val singlePoliceVehicle = polices[0] // Get the first policie
                /**
                 * Check if vehicle has any service contracted. If the response is "Gestión",
                 * do the getTowState (Check if there is a tow active for this vehicle).
                 * If it's active: Go to status map screen.
                 * If it's not active: Go to tow reservation form.
                 * If it's neither of those two situations: Shows an error.
                 * Otherwise, if the result is valid, go to the Tow request form.
                 */
                viewModel.updateToAlternativeState(EmaExtraData(HomeDashboardViewModel.DIALOG_LOADING))
                // The first lambda holds every use-case call; if it throws, the second lambda
                // receives the exception, refreshes the tab bar and shows that error instead of
                // any navigation.
                viewModel.executeSessionUseCaseWithException({
                    val policeAssistanceDataResponse = viewModel.getPoliceAssistanceDataUseCase.execute(
                            RequestPoliceAssistanceDataModel(
                                    polices[0].plate, singlePoliceVehicle.ref
                            )
                    )
                    // MANAGEMENT is tested before result, so a MANAGEMENT response always goes to
                    // the tow-state check, even when result is true.
                    if (policeAssistanceDataResponse.policeAssistanceDataModel.codResponse == ResponsePoliceAssistanceDataModel.AssistanceCode.MANAGEMENT) {
                        val towState =
                                viewModel.getTowStateUseCase.execute(
                                        RequestTowStateModel(singlePoliceVehicle.ref)
                                )
                        // Both this branch and the next need a non-empty pkServicio; a followable
                        // tow with an empty pkServicio skips both and ends in
                        // PoliceNotValidException.
                        if (towState.allowFollow &&
                                towState.pkServicio.isNotEmpty()
                        ) {
                            // It's active
                            viewModel.updateToNormalState()
                            // The loading dialog has just been cleared; the service key, the whole
                            // tow state and the vehicle's ref and type are passed on.
                            viewModel.useCaseGetTowServiceAndShowData(
                                    towState.pkServicio,
                                    towState,
                                    singlePoliceVehicle.ref,
                                    singlePoliceVehicle.type
                            )
                        } else if (towState.state.description == "003" &&
                                towState.pkServicio.isNotEmpty()
                        ) {
                            // pkServicio is non-empty here, so this branch is reached only when
                            // allowFollow is false and the description equals "003"; the tow state
                            // goes to the reservation screen with the vehicle's type and ref.
                            viewModel.updateToNormalState()
                            viewModel.navigateToTowReservation(towState, singlePoliceVehicle.type, singlePoliceVehicle.ref)
                        } else {
                            // Unlike the other error paths, this one does not refresh the tab bar
                            // first.
                            viewModel.updateToErrorState(exception = PoliceNotValidException())
                        }
                    } else if (policeAssistanceDataResponse.policeAssistanceDataModel.result) {
                        viewModel.mainToolbarsVm.onActionUpdateTabbar()
                        // Go to the Tow request form
                        viewModel.updateToNormalState()
                        // apply calls the three setters on the routing police builder itself,
                        // filling state, police reference and product before navigation happens.
                        AnalyticFeatureFactory.Routing.policeBuilder.apply {
                            setPoliceActiveParam(AnalyticParameterModel.PoliceActive(policeAssistanceDataResponse.policeAssistanceDataModel.state))
                            setPoliceIdParam(AnalyticParameterModel.PoliceID(policeAssistanceDataResponse.policeAssistanceDataModel.polRef))
                            setProductParam(AnalyticParameterModel.Product(policeAssistanceDataResponse.policeAssistanceDataModel.policeType))
                        }
                        // The lambda's argument supplies the user document used as the login
                        // identifier, while the plate comes from the single police and the
                        // notification phone from the assistance data.
                        viewModel.checkDataState {
                            viewModel.navigate(
                                    HomeNavigator.Navigation.TowFormFromHome(
                                            TowSelectorState(
                                                    loginTowDataState = TowLoginState(
                                                            userIdentifier = it.user.document,
                                                            vehiclePlate = polices[0].plate,
                                                            policeAssistanceDataModel = policeAssistanceDataResponse.policeAssistanceDataModel
                                                    ),
                                                    userPhone = policeAssistanceDataResponse.policeAssistanceDataModel.tlfNotification,
                                                    policeType = singlePoliceVehicle.type,
                                                    polRef = singlePoliceVehicle.ref
                                            )
                                    )
                            )
                        }
                    } else {
                        viewModel.mainToolbarsVm.onActionUpdateTabbar()
                        // Only NOT_CONTRACTED gets the not-contracted error; any other code with
                        // result false gets PoliceNotValidException.
                        if (policeAssistanceDataResponse.policeAssistanceDataModel.codResponse == ResponsePoliceAssistanceDataModel.AssistanceCode.NOT_CONTRACTED) {
                            viewModel.updateToErrorState(
                                    PoliceNotAssistanceContratedException()
                            )
                        } else {
                            viewModel.updateToErrorState(PoliceNotValidException())
                        }
                    }
                }, {
                    viewModel.mainToolbarsVm.onActionUpdateTabbar()
                    viewModel.updateToErrorState(it)
                })
            }
            else -> {
                /**
                 * Show a list of vehicles to select one. The selector is prepared
                 * to give us the possibility to select 1 or more and go to the
                 * Tow selector screen.
                 */
                viewModel.mainToolbarsVm.onActionUpdateTabbar {
                    // The callback selects the tab bar button that matches the crane text from
                    // resourceManager, passing true as the second argument.
                    it.selectButton(
                            viewModel.resourceManager.getCraneText(), true
                    )
                }
                // The lambda runs with the current state as receiver, so user and copy refer to
                // it; the page becomes index 2 with a selector over every police and a hidden tab
                // bar in that page's model.
                viewModel.updateToNormalState {
                    val tabState = TabbarModel(visibility = false)
                    copy(
                            HomeDashboardState.PageSelected(
                                    2,
                                    TowSelectorPoliceVehicleState(
                                            selectorModels = polices,
                                            document = user.document,
                                            tabbarModel = tabState
                                    )
                            )
                    )
                }
            }
        }
    }
}
