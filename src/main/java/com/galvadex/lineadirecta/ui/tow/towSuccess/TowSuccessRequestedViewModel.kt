/*
 * Shows the confirmation screen after a tow request and lets the user open that request's details.
 * When details are asked for, the view model shows a loading dialog and fetches the tow state for
 * the policy held in its state. It turns the result into a TowRequestModel and navigates to the
 * reservation resume screen with it. It then returns the screen to its normal state, or shows an
 * error state if the call fails.
 */
package com.galvadex.lineadirecta.ui.tow.towSuccess

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.dateTimeFormat
import com.galvadex.lineadirecta.domain.model.TowRequestModel
import com.galvadex.lineadirecta.domain.model.RequestTowStateModel
import com.galvadex.lineadirecta.domain.model.toMapLocation
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.usecase.GetTowStateUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.TowNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.tow.towReservationResume.TowReservationResumeViewState

import es.babel.easymvvm.core.state.EmaExtraData

class TowSuccessRequestedViewModel(
    private val getTowStateUseCase: GetTowStateUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<TowSuccessRequestedState, TowNavigator.Navigation>(logAnalyticsEventUseCase) {

    override val initialViewState: TowSuccessRequestedState = TowSuccessRequestedState()

    companion object {
        // Passed as extra data when switching to the alternative state, so the view can tell that
        // the loading dialog is meant.
        const val TOW_DIALOG_LOADING = 0
    }

    /**
     * Hides the tab bar and sends both the handled back action and the toolbar back button to the
     * same onActionBackClicked handler.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionShowTabbar(false)
        mainToolbarsVm.onActionHandleBack { it.copy(implementation = mainToolbarsVm::onActionBackClicked) }
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(onBackClick = mainToolbarsVm::onActionBackClicked)
        }
    }

    override fun onStartAnalytic() {
    }
    /**
     * Loads the tow state of the current policy and navigates to the reservation resume.
     */
    fun showDetails() {
        // The block receives the current state, whose polRef drives the request and also travels,
        // with policeType, into the navigation argument.
        checkDataState { currentState ->
            updateToAlternativeState(EmaExtraData(TOW_DIALOG_LOADING))

            // The first lambda runs the call, navigation and reset to normal state in order; a
            // failure anywhere in it goes to the second lambda, which shows the error state.
            executeUseCaseWithException({
                val data = getTowStateUseCase.execute(
                    RequestTowStateModel(
                        polRef = currentState.polRef
                    )
                )

                // The time is the text after the first space with its last ":" part cut off, so
                // "... 14:30:00" gives "14:30". Indices 0, 1 and 2 of datos give the breakdown,
                // additional and position notes, and a missing index becomes "". Any problem other
                // than "AVERIA" counts as an accident.
                val towRequestModel = with(data) {
                    TowRequestModel(
                        date = dateIniService.dateTimeFormat("yyyy/MM/dd HH:mm:ss", "dd/MM/yyyy"),
                        time = dateIniService.substringAfter(" ").substringBeforeLast(":"),
                        vehiclePosition = address.toMapLocation(),
                        positionMoreInfos = datos.getOrNull(2) ?: "",
                        problemAccident = problem != "AVERIA",
                        incidentType = subProblem,
                        breakDownMoreInfo = datos.getOrNull(0) ?: "",
                        isParkingAvailable = parking,
                        additionalInfo = datos.getOrNull(1) ?: ""
                    )
                }

                val towReservationResumeArg = TowReservationResumeViewState(
                    towRequestModel = towRequestModel,
                    pkService = data.pkServicio,
                    polRef = currentState.polRef,
                    policeType = currentState.policeType,
                    address = data.address
                )

                navigate(TowNavigator.Navigation.ToTowReservationResume(towReservationResumeArg))

                updateToNormalState()
            }, { error ->
                updateToErrorState(error)
            })
        }

        // Sits outside the checkDataState block, so sending it does not depend on that block
        // running.
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowCalendarSummarySuccessToDetailsClickedAnalytic())
    }

    override fun baseScreenName(): String = "_solicitarGrua_reservada"
}
