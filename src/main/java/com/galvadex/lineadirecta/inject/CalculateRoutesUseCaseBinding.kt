/*
 * Builds a CalculateRoutesUseCase by pulling its single LdaRepository dependency out of the Kodein
 * container when the binding runs.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.CalculateRoutesUseCase
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object CalculateRoutesUseCaseBinding : (NoArgSimpleBindingKodein<Any>) -> CalculateRoutesUseCase {
    /**
     * The anonymous TypeReference subclass keeps LdaRepository as a generic argument that survives
     * erasure, and the null argument requests the untagged binding of that type.
     */
    override fun invoke(it: NoArgSimpleBindingKodein<Any>): CalculateRoutesUseCase =
        CalculateRoutesUseCase(
            ldaRepository = it.dkodein.Instance(
                TT(object : TypeReference<LdaRepository>() {}),
                null
            )
        )
}
