/*
 * View model for the login message screen. It logs a start analytic under the
 * _fotoverificacion_login screen name and calls onActionShowToolbar with false, true when it sets
 * up the toolbars. Its one action navigates to the light login destination.
 */
package com.galvadex.lineadirecta.ui.verification.login

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.VerificationNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

class PictureVerificationLoginMessageViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<PictureVerificationLoginState, VerificationNavigator.Navigation>(logAnalyticsEventUseCase) {

    override val initialViewState: PictureVerificationLoginState = PictureVerificationLoginState()

    override fun onStartAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.PictureVerification.onVerificationLoginStartAnalytic())
    }

    override fun baseScreenName(): String = "_fotoverificacion_login"

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionShowToolbar(false, true)
    }

    fun fromPictureVerificationMessageToLogin() {
        // The navigation carries no arguments, so nothing from PictureVerificationLoginState is
        // passed on.
        navigate(VerificationNavigator.Navigation.FromPictureVerificationMessageToLightLogin)
    }

}
