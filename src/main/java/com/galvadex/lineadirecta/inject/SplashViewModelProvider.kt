/*
 * Turns a Kodein binding context into a SplashViewModel by asking the container for its four
 * collaborators by type, and the object is itself the factory function.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.DeepLinkManager
import com.galvadex.lineadirecta.domain.usecase.GetPreferencesUseCase
import com.galvadex.lineadirecta.domain.usecase.GetVersionUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.splash.SplashViewModel

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

// Builds the SplashViewModel from dependencies resolved in the binding context.
object SplashViewModelProvider : (NoArgBindingKodein<*>) -> SplashViewModel {
    override fun invoke(kodein: NoArgBindingKodein<*>): SplashViewModel {
        // The four arguments are passed by position, so their order must match the SplashViewModel
        // constructor. Any of these types without a binding makes this call throw before the view
        // model exists.
        return SplashViewModel(
                kodein.instance<GetVersionUseCase>(),
                kodein.instance<GetPreferencesUseCase>(),
                kodein.instance<DeepLinkManager>(),
                kodein.instance<LogAnalyticsEventUseCase>()
        )
    }
}
