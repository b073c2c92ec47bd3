/*
 * Creates a RememberedLoginAccessViewModel each time the binding calls invoke. It pulls fourteen
 * dependencies from the direct Kodein container, and each one is identified by a TypeReference
 * subclass wrapped in TT. Unlike the simple-binding providers, it accepts a NoArgBindingKodein.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.login.access.remember.RememberedLoginAccessViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object RememberedLoginProvider : (NoArgBindingKodein<out Any>) -> RememberedLoginAccessViewModel {
    override fun invoke(p1: NoArgBindingKodein<out Any>): RememberedLoginAccessViewModel {
        // The fourteen lookups run top to bottom and feed the constructor by position, so any
        // reordering must match the constructor. All of them use a null tag, so only untagged
        // bindings match. If a type has no binding, Kodein throws during resolution, and no view
        // model is produced.
        val result = RememberedLoginAccessViewModel(
        p1.dkodein.Instance(TT(RememberedLoginProviderLoginUseCaseRef()), null),
        p1.dkodein.Instance(TT(RememberedLoginProviderErrorHandlerRef()), null),
        p1.dkodein.Instance(TT(RememberedLoginProviderRememberUserUseCaseRef()), null),
        p1.dkodein.Instance(TT(RememberedLoginProviderGetLastSessionUseCaseRef()), null),
        p1.dkodein.Instance(TT(RememberedLoginProviderGetPreferencesUseCaseRef()), null),
        p1.dkodein.Instance(TT(RememberedLoginProviderGetClientAndUpdateSessionUseCaseRef()), null),
        p1.dkodein.Instance(TT(RememberedLoginProviderResourceManagerRef()), null),
        p1.dkodein.Instance(TT(RememberedLoginProviderIsFingerPrintAvailableUseCaseRef()), null),
        p1.dkodein.Instance(TT(RememberedLoginProviderGetWelcomeMessageUseCaseRef()), null),
        p1.dkodein.Instance(TT(RememberedLoginProviderAdobeNotificationManagerRef()), null),
        p1.dkodein.Instance(TT(RememberedLoginProviderLogAnalyticsEventUseCaseRef()), null),
        p1.dkodein.Instance(TT(RememberedLoginProviderStringRef()), null),
        p1.dkodein.Instance(TT(RememberedLoginProviderPhoneListManagerRef()), null),
        p1.dkodein.Instance(TT(RememberedLoginProviderAnalyticErrorManagerRef()), null)
        )
        return result
    }
}
