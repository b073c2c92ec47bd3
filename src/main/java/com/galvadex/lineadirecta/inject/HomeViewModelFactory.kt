/*
 * Builds the HomeViewModel inside a Kodein no-arg binding by looking up twenty-three dependencies
 * from the binding's direct Kodein. Each lookup is keyed by one of the Home*Reference classes.
 * Because each of those is a named subclass, its generic argument survives erasure, and TT turns
 * it into a full type token. The lookups run on every invoke, so a missing binding shows up only
 * when a view model is being created.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.home.HomeViewModel

import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal class HomeViewModelFactory : (NoArgBindingKodein<*>) -> HomeViewModel {
    /**
     * The arguments are positional, so this list must follow HomeViewModel's constructor order.
     * Each Instance call returns the type named by its reference. Adding a constructor parameter
     * needs both a new reference class and a matching entry here, in the same position.
     */
    override fun invoke(it: NoArgBindingKodein<*>) =
        HomeViewModel(it.dkodein.Instance(TT(HomeLoggerReference())),
                it.dkodein.Instance(TT(HomeGetClientAndUpdateSessionUseCaseReference())),
                it.dkodein.Instance(TT(HomeGetClientForceUpdateUseCaseReference())),
                it.dkodein.Instance(TT(HomeLogoutUseCaseReference())),
                it.dkodein.Instance(TT(HomeGetVersionUseCaseReference())),
                it.dkodein.Instance(TT(HomeGetWelcomeMessageUseCaseReference())),
                it.dkodein.Instance(TT(HomeGetSumaCardUseCaseReference())),
                it.dkodein.Instance(TT(HomePushNotificationTokenUseCaseReference())),
                it.dkodein.Instance(TT(HomeGetUriTokenWebUseCaseReference())),
                it.dkodein.Instance(TT(HomeHandlerStatesReference())),
                it.dkodein.Instance(TT(HomeIsSessionSavedUseCaseReference())),
                it.dkodein.Instance(TT(HomeObtainConducTopMarkUseCaseReference())),
                it.dkodein.Instance(TT(HomeGetEmailHashUseCaseReference())),
                it.dkodein.Instance(TT(HomeLogAnalyticsUserPropertyUseCaseReference())),
                it.dkodein.Instance(TT(HomeGetPreferencesUseCaseReference())),
                it.dkodein.Instance(TT(HomeGetSumaStatusUseCaseReference())),
                it.dkodein.Instance(TT(HomeGetAppointmentDataUseCaseReference())),
                it.dkodein.Instance(TT(HomeLogAnalyticsEventUseCaseReference())),
                it.dkodein.Instance(TT(HomeAdobeNotificationManagerReference())),
                it.dkodein.Instance(TT(HomeAnalyticErrorManagerReference())),
                it.dkodein.Instance(TT(HomeBannerCrossSellingCaseReference())),
                it.dkodein.Instance(TT(HomeResourceManagerReference())),
                it.dkodein.Instance(TT(HomeGetDocumentsUseCaseReference())))
}
