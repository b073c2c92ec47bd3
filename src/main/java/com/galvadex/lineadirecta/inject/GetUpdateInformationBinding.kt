/*
 * Creates a GetUpdateInformationUseCase by pulling its single LdaRepository dependency from the
 * Kodein container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.GetUpdateInformationUseCase
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

object GetUpdateInformationBinding : (NoArgSimpleBindingKodein<out Any>) -> GetUpdateInformationUseCase {
    /**
     * Runs on every resolution Kodein makes through this function; without an LdaRepository
     * binding the lookup throws.
     */
    override fun invoke(receiver: NoArgSimpleBindingKodein<out Any>): GetUpdateInformationUseCase {
        return GetUpdateInformationUseCase(receiver.instance<LdaRepository>())
    }
}
