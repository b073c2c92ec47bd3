/*
 * Backs the screen where a tow is either requested now or booked for later. On first start it
 * copies the logged flag from the data state. Each action reads the same data state, copies the
 * login data, phone, logged flag, policy reference and policy type into the next screen's state,
 * navigates, and then logs an analytics event.
 */
package com.galvadex.lineadirecta.ui.tow.selector

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.TowNavigator.Navigation
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.tow.towCalendarReservation.TowCalendarReservationState
import com.galvadex.lineadirecta.ui.tow.towForm.TowFormLocationState

class TowSelectorViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<TowSelectorState, Navigation>(logAnalyticsEventUseCase) {

    /**
     * Starts as true and takes the data state's value in onStartFirstTime, so it keeps the default
     * until that runs.
     */
    private var logged = true

    override fun onStartAnalytic() = sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowSelectorShowAnalytic())

    override val initialViewState: TowSelectorState = TowSelectorState()

    /**
     * Shows the toolbar and hides the tab bar. Both the system back handler and the toolbar's back
     * arrow go to the same onActionBackClicked, so the two back paths behave alike.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionShowToolbar(true)
        mainToolbarsVm.onActionShowTabbar(false)
        mainToolbarsVm.onActionHandleBack { it.copy(implementation = mainToolbarsVm::onActionBackClicked) }
        mainToolbarsVm.onActionUpdateToolbar { toolbarModel ->
            toolbarModel.copy(onBackClick = mainToolbarsVm::onActionBackClicked)
        }
    }

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        checkDataState{
            logged = it.logged
        }
    }

    override fun baseScreenName() = "_solicitarGrua_solicitudGrua"

    /**
     * Builds a TowFormLocationState for the request-now flow.
     */
    fun onActionTowSelectorReserveNow(){
        checkDataState {
            navigate(
                Navigation.ToTowCalendarReserveNow(
                    TowFormLocationState(
                        loginTowDataState = it.loginTowDataState,
                        userPhone = it.userPhone ,
                        logged = it.logged,
                        polRef = it.polRef,
                        policeType = it.policeType
                    )
                )
            )
        }
        // Sits outside the checkDataState block, so the event is sent whether or not that block's
        // code runs.
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowSelectorRequestNowClickedAnalytic())
    }

    /**
     * Passes the same five fields as the request-now action, but in a TowCalendarReservationState
     * for the booking flow.
     */
    fun onActionTowSelectorReserveLater(){
        checkDataState {
            navigate(
                Navigation.ToTowCalendarReservation(
                    TowCalendarReservationState(
                        loginTowDataState = it.loginTowDataState,
                        userPhone = it.userPhone ,
                        logged = it.logged,
                        polRef = it.polRef,
                        policeType = it.policeType
                    )
                )
            )
        }
        sendAnalyticEvent(AnalyticFeatureFactory.Routing.onTowSelectorReserveClickedAnalytic())
    }

    companion object {
        const val SHOW_DIALOG_LOADING = 333
    }
}
