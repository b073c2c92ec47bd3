/*
 * Creates a GetManagementUseCase from its single dependency, the untagged LdaRepository binding,
 * resolved through the direct Kodein; a context that is not DKodeinAware makes the cast throw.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetManagementUseCase

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object GetManagementUseCaseBinding : (NoArgSimpleBindingKodein<*>) -> GetManagementUseCase {
	override fun invoke(kodein: NoArgSimpleBindingKodein<*>): GetManagementUseCase {
		return GetManagementUseCase((kodein as DKodeinAware).dkodein.Instance(TT(GetManagementLdaRepositoryType()), null))
	}
}
