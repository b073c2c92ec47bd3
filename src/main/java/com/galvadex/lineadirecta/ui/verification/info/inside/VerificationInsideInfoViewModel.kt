/*
 * Backs the inside-photo instructions screen. It logs analytics when the screen starts, on server
 * errors and on the add-photos click. It sets the toolbar so back navigates away and the tab bar
 * is hidden. On add-photos, it turns the current state into a VerificationFormState for the INSIDE
 * screen and navigates to the form.
 */
package com.galvadex.lineadirecta.ui.verification.info.inside

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.VerificationNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.verification.form.VerificationFormState

class VerificationInsideInfoViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<VerificationInsideInfoViewState, VerificationNavigator.Navigation>(
    logAnalyticsEventUseCase
) {

    override val initialViewState: VerificationInsideInfoViewState = VerificationInsideInfoViewState()

    override fun onStartAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.PictureVerification.onInsideInfoStartAnalytic())
    }

    fun onServerErrorAnalyticVerificationInsideInfo() {
        // Uses the same screen-name string that baseScreenName returns.
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
                "_fotoverificacion_InstruccionesFotos_PostValidacion"
            )
        )
    }

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) = with(mainToolbarsVm) {
        // The toolbar's back button is bound to this view model's navigateBack.
        onActionUpdateToolbar {
            it.copy(onBackClick = this@VerificationInsideInfoViewModel::navigateBack)
        }
        onActionShowTabbar(false)
        // The back handler is routed to mainToolbarsVm.onActionBackClicked.
        onActionHandleBack {
            it.copy {
                mainToolbarsVm.onActionBackClicked()
            }
        }
    }

    fun onActionAddPhotosClicked() {
        // This is logged before checkDataState, so it is sent on every click, whatever that check
        // decides.
        onAddPhotosAnalytic()
        // The attempt limit maxIntents is taken from distributorState.activeModelTries, and the
        // active model comes from the same distributor state.
        checkDataState {
            navigate(
                VerificationNavigator.Navigation.FromInsideInfoToVerificationForm(
                    state = VerificationFormState(
                        screenType = VerificationFormState.ScreenType.INSIDE,
                        distributorState = it.distributorState,
                        verificationPoliceModel = it.verificationPoliceModel,
                        activeModel = it.distributorState.activeModel,
                        maxIntents = it.distributorState.activeModelTries
                    )
                )
            )
        }
    }

    override fun baseScreenName(): String =
        "_fotoverificacion_InstruccionesFotos_PostValidacion"

    private fun onAddPhotosAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.PictureVerification.onInsideInfoAddPhotoAnalytic())
    }
}
