/*
 * Drives the police vehicle selection screen of the penalties flow. Its state holds the
 * PoliceModel list to show, starting empty. A click casts the model to PoliceVehicleModel, fetches
 * its penalties through GetPenaltiesUseCase and navigates with them in a PenaltiesState, or shows
 * an error state on failure.
 */
package com.galvadex.lineadirecta.ui.penalty.selectionpolice

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.model.GetPenaltiesModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.domain.usecase.GetPenaltiesUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.HomeNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.penalty.penalties.PenaltiesState

class PenaltySelectorPoliceViewModel(private val getPenaltiesUseCase: GetPenaltiesUseCase, logAnalyticsEventUseCase: LogAnalyticsEventUseCase): BaseToolbarsViewModel<PenaltySelectorPoliceState, HomeNavigator.Navigation>(logAnalyticsEventUseCase){

    /**
     * Assigning a value pushes it to the view as a normal state update.
     */
    var data = PenaltySelectorPoliceState(emptyList())
        get() { return field }
        set(value){
            // Always update to Normal State
            updateToNormalState({value})
        }

    override // Initial state
    val initialViewState: PenaltySelectorPoliceState = PenaltySelectorPoliceState(emptyList())

    /**
     * Turns on the lookingForCarEnabled toolbar option and hides the tab bar for this screen.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionUpdateToolbar { it.copy(lookingForCarEnabled = true) }
        mainToolbarsVm.onActionShowTabbar(false)
    }
    //region User actions
    fun onPoliceClick(data: PoliceModel){
        // Switches to the alternative state before the request; the success path sets the normal
        // state again before navigating.
        updateToAlternativeState()
        // Only PoliceVehicleModel supplies type and plate; any other PoliceModel throws
        // ClassCastException here, before the failure handler is set up.
        val carData = data as PoliceVehicleModel

        checkDataState {
            executeUseCaseWithException({

                // The request mixes the shared PoliceModel fields with the vehicle-specific type
                // and plate.
                val penalties = getPenaltiesUseCase.execute(GetPenaltiesModel(
                        data.ref,
                        carData.type,
                        data.numsecRenov,
                        data.numSecVar,
                        carData.plate))
                updateToNormalState()

                val state = PenaltiesState(
                        penalties,
                        data)
                navigate(HomeNavigator.Navigation.PenaltiesFromSelector(state))
            }, {
                // A failure raised in the block above ends here as the error state, so no
                // navigation happens.
                updateToErrorState(it)
            })
        }
    }

    /**
     * This handler and the three dialog handlers below only return the view to its normal state.
     */
    fun onActionLoginFailAccepted() {
        updateToNormalState()
    }

    fun onActionDialogCallInfo() {
        updateToNormalState()
    }

    fun onActionDialogCallCanceled() {
        updateToNormalState()
    }

    fun onActionDialogRead() {
        updateToNormalState()
    }
    //endregion

    /*-----------------------------------------------------------------------------------------
                                        ANALYTICS
   -----------------------------------------------------------------------------------------*/
    override fun onStartAnalytic() {}
    /**
     * This screen has no analytics screen name and sends no start event.
     */
    override fun baseScreenName(): String = ""
}
