/*
 * Wires ClientDataUpdateEmailUseCase into Kodein. It resolves an LdaRepository from the binding
 * context and passes it positionally to the use case constructor.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.ClientDataUpdateEmailUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object ClientDataUpdateEmailUseCaseFactory :
    (NoArgBindingKodein<out Any>) -> ClientDataUpdateEmailUseCase {

    override fun invoke(kodein: NoArgBindingKodein<out Any>): ClientDataUpdateEmailUseCase {
        // Both type and tag must match a binding exactly. A tagged LdaRepository would not be
        // found with the null tag used here.
        val ldaRepository: LdaRepository =
            (kodein as DKodeinAware).dkodein.Instance(TT(object : TypeReference<LdaRepository>() {}), null)
        return ClientDataUpdateEmailUseCase(ldaRepository)
    }
}
