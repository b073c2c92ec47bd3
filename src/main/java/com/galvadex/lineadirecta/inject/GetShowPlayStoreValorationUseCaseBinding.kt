/*
 * Creates a GetShowPlayStoreValorationUseCase from the untagged LdaRepository binding; lookup goes
 * by the captured type, so within one container it resolves to the same binding as the other
 * LdaRepository references.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetShowPlayStoreValorationUseCase

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object GetShowPlayStoreValorationUseCaseBinding : (NoArgSimpleBindingKodein<*>) -> GetShowPlayStoreValorationUseCase {
	override fun invoke(kodein: NoArgSimpleBindingKodein<*>): GetShowPlayStoreValorationUseCase {
		return GetShowPlayStoreValorationUseCase((kodein as DKodeinAware).dkodein.Instance(TT(GetShowPlayStoreValorationLdaRepositoryType()), null))
	}
}
