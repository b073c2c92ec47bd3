/*
 * Drives the intro screen of the photo verification flow. It logs analytics when the screen starts
 * and when its start button is pressed. Both the toolbar back click and the system back handler
 * lead to navigateBack, and the tab bar is hidden. On start, the data in its state is handed to
 * the distributor screen. The state begins as a default VerificationIntroState, so the
 * verification data has to reach it before onActionStartClicked for the distributor to receive it.
 */
package com.galvadex.lineadirecta.ui.verification.intro

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.VerificationNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.verification.distributor.VerificationDistributorState

class VerificationIntroViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<VerificationIntroState, VerificationNavigator.Navigation>(logAnalyticsEventUseCase) {


    override val initialViewState: VerificationIntroState = VerificationIntroState()


    override fun baseScreenName(): String = "_fotoverificacion_inicio"
    override fun onStartAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.PictureVerification.onIntroStartAnalytic())
    }

    fun onServerErrorAnalyticVerificationIntro() {
        // Uses the same tag as baseScreenName, so server errors are logged under this screen;
        // change both together.
        sendAnalyticEvent(AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic("_fotoverificacion_inicio"))
    }

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(onBackClick = ::navigateBack)
        }
        mainToolbarsVm.onActionShowTabbar(false)
        // The system back action is set apart from the toolbar click, so both routes end in
        // navigateBack.
        mainToolbarsVm.onActionHandleBack { it.copy(implementation = { navigateBack() }) }
    }

    fun onActionStartClicked() {
        onStartClickedAnalytic()
        // Five state fields are copied one for one into the distributor state; a field added to
        // both states is not forwarded unless it is listed here.
        checkDataState {
            navigate(
                VerificationNavigator.Navigation.FromIntroToDistributor(
                    VerificationDistributorState(
                        verificationPoliceModel = it.verificationPoliceModel,
                        pendingPhotos = it.pendingPhotos,
                        isFromLogin = it.isFromLogin,
                        maxPendingVerificationPhotoCount = it.maxPendingVerificationPhotoCount,
                        policeModel = it.policeModel
                    )
                )
            )
        }
    }

    private fun onStartClickedAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.PictureVerification.onIntroContinueClickAnalytic())
    }

}
