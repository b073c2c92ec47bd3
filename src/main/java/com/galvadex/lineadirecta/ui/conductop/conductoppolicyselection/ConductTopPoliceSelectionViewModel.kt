/*
 * Drives the screen where the user picks a policy to register in the program. Tapping a policy
 * shows a loading state, then posts a registration built from the policy reference and the state's
 * user name. Success leads to the confirmation screen, and failure leads to the error state.
 * Toolbar setup routes back presses to plain back navigation and hides the tab bar.
 */
package com.galvadex.lineadirecta.ui.conductop.conductoppolicyselection

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestConducTopRegistrationDomainModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.PostConductopRegistrationUseCase
import com.galvadex.lineadirecta.navigation.ConductTopNavigator.Navigation
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

import es.babel.easymvvm.core.state.EmaExtraData

/**
 * The analytics use case goes only to the base class and is not kept as a field here.
 */
class ConductTopPoliceSelectionViewModel(private val postConductopRegistrationUseCase: PostConductopRegistrationUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) :
    BaseToolbarsViewModel<ConductTopPoliceSelectionState, Navigation>(logAnalyticsEventUseCase) {

    companion object {
        /**
         * Passed as the alternative-state extra, so the view can tell that this alternative state
         * means the loading dialog.
         */
        const val DIALOG_LOADING = 1
    }

    override fun baseScreenName(): String {
        return "Conductop_SeleccionPoliza"
    }

    override val initialViewState = ConductTopPoliceSelectionState()

    override fun onStartAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.ConducTopProgram.onConductopPoliciesShowAnalytics())
    }

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionHandleBack {
            it.copy(implementation = {
                navigateBack()
            })
        }
        mainToolbarsVm.onActionUpdateToolbar { item ->
            item.copy(onBackClick = mainToolbarsVm::onActionBackClicked)
        }
        // The tab bar is hidden for as long as this screen configures the toolbars.
        mainToolbarsVm.onActionShowTabbar(false)
    }

    fun onPoliceClick(police: PoliceModel) {
        // The block receives the current state, and its userName goes into the request.
        checkDataState {
            updateToAlternativeState(EmaExtraData(DIALOG_LOADING))
            executeUseCaseWithException(block = {
                RequestConducTopRegistrationDomainModel(policeReference = police.ref, userName = it.userName)
                    .let { model -> postConductopRegistrationUseCase.execute(model) }
                    .also { hasSuccess ->
                        if (hasSuccess) {
                            // Navigation is requested before the state returns to normal, so the
                            // loading state does not linger.
                            navigateToConductTopConfirmation()
                            updateToNormalState()
                        } else {
                            // A false result and a thrown exception both produce a bare Throwable,
                            // so the view cannot tell which one happened.
                            updateToErrorState(Throwable())
                        }
                    }
            }, exceptionBlock = {
                updateToErrorState(Throwable())
            })
        }
    }

    fun navigateToConductTopConfirmation() {
        checkDataState {
            navigate(Navigation.FromPoliciesToConfirmation)
        }
    }

    fun onServerErrorAnalyticConducTopPoliceSelection() {
        // This is the same screen-name literal that baseScreenName returns.
        sendAnalyticEvent(AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic("Conductop_SeleccionPoliza"))
    }
}
