/*
 * Builds a LoginViewModel for Kodein from twelve container lookups covering session, logout,
 * update, analytics, login-state and deep-link dependencies. The binding object has the function
 * type Kodein expects for a NoArgBindingKodein block, so it can be registered directly. Each
 * invocation resolves all dependencies and then constructs one new view model.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.data.manager.AdobeNotificationManager
import com.galvadex.lineadirecta.domain.manager.DeepLinkManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.DeleteTokenSessionUseCase
import com.galvadex.lineadirecta.domain.usecase.GetLastSessionUseCase
import com.galvadex.lineadirecta.domain.usecase.GetLoginStateUseCase
import com.galvadex.lineadirecta.domain.usecase.GetUpdateInformationUseCase
import com.galvadex.lineadirecta.domain.usecase.GetWelcomeMessageUseCase
import com.galvadex.lineadirecta.domain.usecase.IsSessionSavedUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.LogoutUseCase
import com.galvadex.lineadirecta.ui.login.LoginViewModel

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * [LoginViewModel] DI definition,
 * which is declared here to make accessible within this submodule only.
 */
@Suppress("UNCHECKED_CAST", "JoinDeclarationAndAssignment", "IMPLICIT_CAST_TO_ANY")
internal object LoginViewModelBinding : (NoArgBindingKodein<*>) -> LoginViewModel {

	/**
	 * All lookups use the direct container with a null tag, so they resolve untagged bindings
	 * immediately when this runs.
	 */
	override fun invoke(provider: NoArgBindingKodein<*>): LoginViewModel {

		val isSessionSavedUseCase = provider.dkodein.Instance(TT(object : TypeReference<IsSessionSavedUseCase>() {}), null)
		val logoutUseCase = provider.dkodein.Instance(TT(object : TypeReference<LogoutUseCase>() {}), null)
		// The same GetLastSessionUseCase type is resolved again on the next-but-one line. Whether
		// both arguments receive the same object depends on how that type is bound.
		val lastSessionUseCase = provider.dkodein.Instance(TT(object : TypeReference<GetLastSessionUseCase>() {}), null)
		val welcomeMessageUseCase = provider.dkodein.Instance(TT(object : TypeReference<GetWelcomeMessageUseCase>() {}), null)
		val getLastSessionUseCase = provider.dkodein.Instance(TT(object : TypeReference<GetLastSessionUseCase>() {}), null)
		// Token deletion is a separate dependency from logout and is passed in its own constructor
		// slot.
		val deleteTokenSessionUseCase = provider.dkodein.Instance(TT(object : TypeReference<DeleteTokenSessionUseCase>() {}), null)
		val resourceManager = provider.dkodein.Instance(TT(object : TypeReference<ResourceManager>() {}), null)
		val getUpdateInformationUseCase = provider.dkodein.Instance(TT(object : TypeReference<GetUpdateInformationUseCase>() {}), null)
		// This manager comes from the data.manager package rather than domain, and it is resolved
		// like the other dependencies.
		val adobeNotificationManager = provider.dkodein.Instance(TT(object : TypeReference<AdobeNotificationManager>() {}), null)
		val logAnalyticsEventUseCase = provider.dkodein.Instance(TT(object : TypeReference<LogAnalyticsEventUseCase>() {}), null)
		val getLoginStateUseCase = provider.dkodein.Instance(TT(object : TypeReference<GetLoginStateUseCase>() {}), null)
		// The deep-link manager is resolved last and goes into the final constructor argument.
		val deepLinkManager  = provider.dkodein.Instance(TT(object : TypeReference<DeepLinkManager>() {}), null)
		// There are twelve positional arguments in declaration order. The two
		// GetLastSessionUseCase values occupy the third and fifth slots, so swapping them is
		// invisible to the compiler.
		return LoginViewModel(
				isSessionSavedUseCase,
				logoutUseCase,
				lastSessionUseCase,
				welcomeMessageUseCase,
				getLastSessionUseCase,
				deleteTokenSessionUseCase,
				resourceManager,
				getUpdateInformationUseCase,
				adobeNotificationManager,
				logAnalyticsEventUseCase,
				getLoginStateUseCase,
				deepLinkManager
		)

	}
}
