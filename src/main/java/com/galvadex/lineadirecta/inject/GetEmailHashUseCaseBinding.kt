/*
 * Builds a GetEmailHashUseCase by fetching an untagged PreferencesManager and then an untagged
 * LdaRepository through the direct Kodein, passing them to the constructor in that order.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetEmailHashUseCase

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object GetEmailHashUseCaseBinding : (NoArgSimpleBindingKodein<*>) -> GetEmailHashUseCase {
	override fun invoke(kodein: NoArgSimpleBindingKodein<*>): GetEmailHashUseCase {
		// The cast throws ClassCastException unless the binding context also implements
		// DKodeinAware.
		val aware = kodein as DKodeinAware

		return GetEmailHashUseCase(aware.dkodein.Instance(TT(GetEmailHashPreferencesManagerType()), null), aware.dkodein.Instance(TT(GetEmailHashLdaRepositoryType()), null))
	}
}
