/*
 * Loads what the splash screen needs and picks where it leads. On first start it fetches
 * preferences and the app version, publishes the version in the state, waits three seconds and
 * then navigates by the legal advice status. The deep link supplied by the fragment is only stored
 * in DeepLinkManager.
 */
package com.galvadex.lineadirecta.ui.splash

import android.util.Log
import com.galvadex.lineadirecta.base.BaseViewModel
import com.galvadex.lineadirecta.domain.manager.DeepLinkManager
import com.galvadex.lineadirecta.domain.model.LegalAdviceModel
import com.galvadex.lineadirecta.domain.usecase.GetPreferencesUseCase
import com.galvadex.lineadirecta.domain.usecase.GetVersionUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.SplashNavigator
import com.galvadex.lineadirecta.state.SplashState
import kotlinx.coroutines.delay

class SplashViewModel(
        private val versionUseCase: GetVersionUseCase,
        private val getPreferencesUseCase: GetPreferencesUseCase,
        private val deepLinkManager: DeepLinkManager,
        logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseViewModel<SplashState, SplashNavigator.Navigation>(logAnalyticsEventUseCase){


    override val initialViewState = SplashState()

    override fun onStartAnalytic() {}
    override fun baseScreenName(): String = ""

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        requestLoginPreferences()
    }

    fun setDeepLink(deepLink: String) {
        deepLinkManager.saveDeepLink(deepLink)
    }

    private fun requestLoginPreferences() {
        // The second lambda only logs, so a failure in the first one leaves the splash without
        // navigation.
        executeUseCaseWithException(
                {
                    val preferences = getPreferencesUseCase.execute(Unit)
                    val version = versionUseCase.execute(Unit)
                    // The version is published before the delay so it is visible for the whole
                    // wait, which keeps the splash up for at least three seconds.
                    updateToNormalState { copy(version = version.name) }
                    // Esperamos al menos a que se muestre el splash
                    delay(3000)
                    // Any status other than ACCEPTED or PENDING falls to else and leaves the user
                    // on the splash.
                    when (preferences.preferencesSystemModel.legalAdviceShown) {
                        LegalAdviceModel.ACCEPTED -> navigate(SplashNavigator.Navigation.LoginFromSplash)
                        LegalAdviceModel.PENDING -> navigate(SplashNavigator.Navigation.LegalAdvice)
                        else -> Unit
                    }
                },
                {
                    Log.e(SplashViewModel::class.java.name, "Error updating verification")
                })
    }
}
