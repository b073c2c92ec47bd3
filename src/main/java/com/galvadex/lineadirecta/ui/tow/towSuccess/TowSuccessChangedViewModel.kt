/*
 * Loads the current tow service for a policy and opens the reservation resume screen with that
 * data. toDetail works from the data state and first switches to an alternative state, so the
 * fragment shows its loading dialog. It then fetches the service by policy reference, maps it into
 * a TowRequestModel and navigates. After that it returns to the normal state, which hides the
 * dialog. A failure goes to the error state. Toolbar setup hides the tab bar for this screen.
 */
package com.galvadex.lineadirecta.ui.tow.towSuccess

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.dialog.selector.SelectorDialogData
import com.galvadex.lineadirecta.domain.dateTimeFormat
import com.galvadex.lineadirecta.domain.model.RequestTowStateModel
import com.galvadex.lineadirecta.domain.model.TowRequestModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.toMapLocation
import com.galvadex.lineadirecta.domain.usecase.GetTowStateUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.TowNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.tow.towReservationResume.TowReservationResumeViewState
import es.babel.easymvvm.core.state.EmaExtraData

class TowSuccessChangedViewModel(
    private val getTowStateUseCase: GetTowStateUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<TowSuccessRequestedState, TowNavigator.Navigation>(logAnalyticsEventUseCase) {
    companion object {
        /**
         * This is the type code that the fragment checks in onAlternative before showing the
         * loading dialog.
         */
        const val TOW_DIALOG_LOADING = 0
    }

    override val initialViewState = TowSuccessRequestedState()

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionShowTabbar(false)
        // The tab bar is hidden both through the show action and through its stored visibility
        // flag.
        mainToolbarsVm.onActionUpdateTabbar { it.copy(visibility = false) }
    }

    override fun onStartAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowCalendarUpdateShowAnalytic())
    }

    fun toDetail() {
        checkDataState { state ->
            updateToAlternativeState(EmaExtraData(TOW_DIALOG_LOADING))
            // The use case call and navigation run inside this block, and any exception is sent to
            // updateToErrorState.
            executeUseCaseWithException({
                val data = getTowStateUseCase.execute(RequestTowStateModel(state.polRef))
                // The start value is split on its space. The date part is reformatted from
                // year-first to day-first order. For the time, substringAfter(" ") keeps the time
                // part, and substringBeforeLast(":") drops the seconds, so a time of 14:30:05
                // becomes 14:30. The boolean is true for every problem value other than "AVERIA".
                // The policy reference and type come from the current state, not from the fetched
                // data.
                navigate(
                    TowNavigator.Navigation.FromChangeSuccessToResume(
                        TowReservationResumeViewState(
                            TowRequestModel(
                                data.dateIniService.dateTimeFormat("yyyy/MM/dd HH:mm:ss", "dd/MM/yyyy"),
                                // Time part of the start date without seconds
                                data.dateIniService.substringAfter(" ").substringBeforeLast(":"),
                                data.address.toMapLocation(),
                                "",
                                data.problem != "AVERIA",
                                data.subProblem,
                                "",
                                data.parking,
                                ""
                            ),
                            data.pkServicio,
                            false,
                            SelectorDialogData.CancelCause.OTHER_TOW,
                            state.polRef,
                            state.policeType,
                            data.address
                        )
                    )
                )

                // This is reached only after navigate returns, and the normal state makes the
                // fragment hide the loading dialog.
                updateToNormalState()
            }, { updateToErrorState(it) })
        }
        // This sits outside the checkDataState block, so it is logged on each call of toDetail.
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowCalendarUpdateContinueClickedAnalytic())
    }

    override fun baseScreenName(): String = "_solicitarGrua_ModificarFechaHoraReserva"
}
