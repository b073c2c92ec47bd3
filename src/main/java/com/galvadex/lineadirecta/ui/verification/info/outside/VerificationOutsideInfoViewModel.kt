/*
 * Drives the tutorial screen shown before photographing the vehicle's exterior for verification.
 * It sends analytics on screen start, on server errors and when the user chooses to add photos. It
 * hides the tab bar and routes toolbar and system back through this view model. On "add photos" it
 * navigates to the verification form in outside mode, carrying data taken from the current screen
 * state.
 */
package com.galvadex.lineadirecta.ui.verification.info.outside

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.VerificationNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.verification.form.VerificationFormState

class VerificationOutsideInfoViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<VerificationOutsideInfoState, VerificationNavigator.Navigation>
    (logAnalyticsEventUseCase) {

    override val initialViewState = VerificationOutsideInfoState()

    override fun baseScreenName(): String =
        "_fotoverificacion_tutorial_exteriorVehiculo"

    override fun onStartAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.PictureVerification.onOutsideInfoStartAnalytic()
        )
    }

    /**
     * Reuses the literal from baseScreenName, so renaming the screen means changing both strings.
     */
    fun onServerErrorAnalyticVerificationOutsideInfo() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
                "_fotoverificacion_tutorial_exteriorVehiculo"
            )
        )
    }

    /**
     * The toolbar back button calls navigateBack directly, while hardware back goes through
     * onActionBackClicked.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.apply {
            onActionUpdateToolbar { it.copy(onBackClick = this@VerificationOutsideInfoViewModel::navigateBack) }
            onActionShowTabbar(false)
            onActionHandleBack {
                it.copy(implementation = { onActionBackClicked() })
            }
        }
    }

    /**
     * The add-photos analytic is sent before checkDataState is called. The form state copies
     * distributor, police, active-model and intent-count data from the state passed into the
     * block, with intents becoming maxIntents.
     */
    fun onActionAddPhotosClicked() {
        onAddPhotosAnalytic()
        checkDataState {
            navigate(
                VerificationNavigator.Navigation.FromOutsideInfoToVerificationForm(
                    state = VerificationFormState(
                        screenType = VerificationFormState.ScreenType.OUTSIDE,
                        distributorState = it.distributorState,
                        verificationPoliceModel = it.verificationPoliceModel,
                        activeModel = it.activeModel,
                        maxIntents = it.intents
                    )
                )
            )
        }
    }

    private fun onAddPhotosAnalytic() =
        sendAnalyticEvent(
            AnalyticFeatureFactory.PictureVerification.onOutsideInfoAddPhotoAnalytic()
        )

    companion object {
        const val DIALOG_LOADING = 1
    }
}
