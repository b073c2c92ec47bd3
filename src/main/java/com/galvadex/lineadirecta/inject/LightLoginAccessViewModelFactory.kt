/*
 * Assembles a LightLoginAccessViewModel by pulling fourteen dependencies out of the Kodein
 * container passed in as the binding context. It hands them to the view model in constructor
 * order. Unlike the factories that use named reference classes, every lookup here builds an
 * anonymous TypeReference subclass inline, and Kodein reads it to recover the exact requested
 * type. Every lookup uses a null tag, so each one resolves to the untagged binding for its type,
 * and a missing binding for any of them stops construction.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.data.manager.AdobeNotificationManager
import com.galvadex.lineadirecta.domain.exception.ErrorHandler
import com.galvadex.lineadirecta.domain.manager.AnalyticErrorManager
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase
import com.galvadex.lineadirecta.domain.usecase.GetPreferencesUseCase
import com.galvadex.lineadirecta.domain.usecase.GetWelcomeMessageUseCase
import com.galvadex.lineadirecta.domain.usecase.IsFingerPrintAvailableUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.LoginUseCase
import com.galvadex.lineadirecta.domain.usecase.RememberUserUseCase
import com.galvadex.lineadirecta.domain.usecase.SavePreferencesUseCase
import com.galvadex.lineadirecta.ui.login.access.light.LightLoginAccessViewModel
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * This is a stateless function object that can be used directly as a Kodein binding body. It
 * receives the binding context as its only argument.
 */
object LightLoginAccessViewModelFactory : (NoArgBindingKodein<out Any>) -> LightLoginAccessViewModel {
    override fun invoke(noArgBindingKodein: NoArgBindingKodein<out Any>): LightLoginAccessViewModel {
        // Each line casts the same context to DKodeinAware again; the cast throws
        // ClassCastException if the context does not implement it.
        val loginUseCase: LoginUseCase = (noArgBindingKodein as DKodeinAware).dkodein.Instance(TT(object : TypeReference<LoginUseCase>() {}), null)
        val handler: ErrorHandler = (noArgBindingKodein as DKodeinAware).dkodein.Instance(TT(object : TypeReference<ErrorHandler>() {}), null)
        val rememberUserUseCase: RememberUserUseCase = (noArgBindingKodein as DKodeinAware).dkodein.Instance(TT(object : TypeReference<RememberUserUseCase>() {}), null)
        val getPreferencesUseCase: GetPreferencesUseCase = (noArgBindingKodein as DKodeinAware).dkodein.Instance(TT(object : TypeReference<GetPreferencesUseCase>() {}), null)
        val getClientAndUpdateSessionUseCase: GetClientAndUpdateSessionUseCase = (noArgBindingKodein as DKodeinAware).dkodein.Instance(TT(object : TypeReference<GetClientAndUpdateSessionUseCase>() {}), null)
        val getWelcomeMessageUseCase: GetWelcomeMessageUseCase = (noArgBindingKodein as DKodeinAware).dkodein.Instance(TT(object : TypeReference<GetWelcomeMessageUseCase>() {}), null)
        val savePreferencesUseCase: SavePreferencesUseCase = (noArgBindingKodein as DKodeinAware).dkodein.Instance(TT(object : TypeReference<SavePreferencesUseCase>() {}), null)
        val isFingerPrintAvailableUseCase: IsFingerPrintAvailableUseCase = (noArgBindingKodein as DKodeinAware).dkodein.Instance(TT(object : TypeReference<IsFingerPrintAvailableUseCase>() {}), null)
        // This is requested by its exact type from the data.manager package, so the container must
        // bind precisely this type; a binding for some other type it relates to will not match.
        val manager: AdobeNotificationManager = (noArgBindingKodein as DKodeinAware).dkodein.Instance(TT(object : TypeReference<AdobeNotificationManager>() {}), null)
        val resourceManager: ResourceManager = (noArgBindingKodein as DKodeinAware).dkodein.Instance(TT(object : TypeReference<ResourceManager>() {}), null)
        val logAnalyticsEventUseCase: LogAnalyticsEventUseCase = (noArgBindingKodein as DKodeinAware).dkodein.Instance(TT(object : TypeReference<LogAnalyticsEventUseCase>() {}), null)
        val phoneListManager: PhoneListManager = (noArgBindingKodein as DKodeinAware).dkodein.Instance(TT(object : TypeReference<PhoneListManager>() {}), null)
        // A bare String is resolved by type alone with no tag, so whichever String the container
        // binds untagged becomes this constructor argument. Binding a second untagged String in
        // the same container would clash with it.
        val string: String = (noArgBindingKodein as DKodeinAware).dkodein.Instance(TT(object : TypeReference<String>() {}), null)
        val analyticErrorManager: AnalyticErrorManager = (noArgBindingKodein as DKodeinAware).dkodein.Instance(TT(object : TypeReference<AnalyticErrorManager>() {}), null)
        // Positional arguments must follow the constructor's parameter order; here fourteen values
        // are passed in that order.
        return LightLoginAccessViewModel(loginUseCase, handler, rememberUserUseCase, getPreferencesUseCase, getClientAndUpdateSessionUseCase, getWelcomeMessageUseCase, savePreferencesUseCase, isFingerPrintAvailableUseCase, manager, resourceManager, logAnalyticsEventUseCase, phoneListManager, string, analyticErrorManager)
    }
}
