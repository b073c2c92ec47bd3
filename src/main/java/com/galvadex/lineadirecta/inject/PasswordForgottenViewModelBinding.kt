/*
 * Builds a PasswordForgottenViewModel from three untagged bindings fetched through the direct
 * Kodein: LogoutUseCase, LogAnalyticsEventUseCase and ResourceManager.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.login.access.passwordforgotten.PasswordForgottenViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object PasswordForgottenViewModelBinding : (NoArgBindingKodein<*>) -> PasswordForgottenViewModel {
	override fun invoke(kodein: NoArgBindingKodein<*>): PasswordForgottenViewModel {
		// The cast throws ClassCastException unless the binding context also implements
		// DKodeinAware.
		val aware = kodein as DKodeinAware

		// Arguments are resolved left to right, matching the constructor's parameter order; a null
		// tag selects the binding declared without a tag.
		return PasswordForgottenViewModel(aware.dkodein.Instance(TT(PasswordForgottenLogoutUseCaseType()), null), aware.dkodein.Instance(TT(PasswordForgottenLogAnalyticsEventUseCaseType()), null),
		                                  aware.dkodein.Instance(TT(PasswordForgottenResourceManagerType()), null))
	}
}
