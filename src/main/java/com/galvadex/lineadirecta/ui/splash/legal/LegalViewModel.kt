/*
 * Drives the first-access legal terms screen and holds a LegalState whose only update comes from
 * the terms checkbox. Each user step sends an analytics event: page view on start, checkbox
 * toggles, scroll milestones and the accept button. Accepting stores LegalAdviceModel.ACCEPTED in
 * the saved preferences and then navigates to login, with a logged error if that sequence throws.
 */
package com.galvadex.lineadirecta.ui.splash.legal

import android.util.Log
import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.model.LegalAdviceModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.SavePreferencesUseCase
import com.galvadex.lineadirecta.navigation.SplashNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

class LegalViewModel(
    private val savePreferencesUseCase: SavePreferencesUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<LegalState, SplashNavigator.Navigation>(logAnalyticsEventUseCase) {

    override val initialViewState: LegalState = LegalState()

    /**
     * The same name also tags server-error analytics in onServerErrorAnalyticLegal.
     */
    override fun baseScreenName(): String = "_primerAcceso_condicionesUsoYprivacidad"

    override fun onStartAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Login.userLegalAnalytic(
                AnalyticEventModel("Pageview"),
                AnalyticParameterModel.EventLabel("Pageview")
            )
        )
    }

    fun onServerErrorAnalyticLegal() {
        sendAnalyticEvent(AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(baseScreenName()))
    }

    /**
     * Shows the top toolbar and hides the tab bar for this screen.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        with(mainToolbarsVm) {
            onActionShowToolbar(true)
            onActionShowTabbar(false)
        }
    }

    /**
     * The checked value becomes the first constructor argument of the copied state, and the event
     * is sent on both checking and unchecking.
     */
    fun onActionTermsAccepted(checked: Boolean) {
        updateToNormalState {
            copy(checked)
        }
        sendAnalyticEvent(
            AnalyticFeatureFactory.Login.userLegalAnalytic(
                AnalyticEventModel("PrimerAcceso"),
                AnalyticParameterModel.EventLabel("PrimerAcceso_Acepto")
            )
        )
    }

    /**
     * The steps run in order, so navigation happens only after the preferences save returns
     * without throwing.
     */
    fun onActionAcceptClicked() {
        executeUseCaseWithException({
            sendAnalyticEvent(
                AnalyticFeatureFactory.Login.userLegalAnalytic(
                    AnalyticEventModel("PrimerAcceso"),
                    AnalyticParameterModel.EventLabel("PrimerAcceso_Acceder")
                )
            )
            // Only the preferencesSystemModel is replaced; its first constructor argument is set
            // to ACCEPTED and all other preference fields are carried over by copy.
            savePreferencesUseCase.execute {
                it.copy(preferencesSystemModel = it.preferencesSystemModel.copy(LegalAdviceModel.ACCEPTED))
            }
            navigate(SplashNavigator.Navigation.LoginFromLegal)
        }, {
            Log.e(LegalViewModel::class.java.name, "Error updating service")
        })
    }

    fun onActionScrolled(percent: Int) {
        // Only exact matches report, so 60 sends nothing, and a scroll that jumps from 24 to 26
        // never sends the 25 event.
        when (percent) {
            25 -> sendAnalyticEvent(
                AnalyticFeatureFactory.Login.userLegalAnalytic(
                    AnalyticEventModel("PrimerAcceso"),
                    AnalyticParameterModel.EventLabel("Scroll_25")
                )
            )
            50 -> sendAnalyticEvent(
                AnalyticFeatureFactory.Login.userLegalAnalytic(
                    AnalyticEventModel("PrimerAcceso"),
                    AnalyticParameterModel.EventLabel("Scroll_50")
                )
            )
            75 -> sendAnalyticEvent(
                AnalyticFeatureFactory.Login.userLegalAnalytic(
                    AnalyticEventModel("PrimerAcceso"),
                    AnalyticParameterModel.EventLabel("Scroll_75")
                )
            )
            // 90% is reported as having scrolled to the end
            90 -> sendAnalyticEvent(
                AnalyticFeatureFactory.Login.userLegalAnalytic(
                    AnalyticEventModel("PrimerAcceso"),
                    AnalyticParameterModel.EventLabel("Scroll_100")
                )
            )
        }
    }
}
