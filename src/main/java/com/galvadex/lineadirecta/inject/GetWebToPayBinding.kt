/*
 * Supplies GetWebToPayUseCase instances to Kodein, wiring in the LdaRepository that the container
 * holds.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.GetWebToPayUseCase
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

object GetWebToPayBinding : (NoArgSimpleBindingKodein<out Any>) -> GetWebToPayUseCase {
    /**
     * Each invocation constructs a fresh use case around whatever LdaRepository the container
     * resolves.
     */
    override fun invoke(receiver: NoArgSimpleBindingKodein<out Any>): GetWebToPayUseCase {
        return GetWebToPayUseCase(receiver.instance<LdaRepository>())
    }
}
