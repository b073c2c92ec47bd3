/*
 * Builds VerifyBankAccountUseCase for Kodein. It resolves the untagged LdaRepository from the
 * binding context and passes it through the named ldaRepository parameter.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.VerifyBankAccountUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object VerifyBankAccountUseCaseFactory :
    (NoArgBindingKodein<out Any>) -> VerifyBankAccountUseCase {

    override fun invoke(kodein: NoArgBindingKodein<out Any>): VerifyBankAccountUseCase {
        // If the context is not DKodeinAware, the cast throws ClassCastException. If the context
        // is DKodeinAware but the binding is missing, the lookup fails instead.
        val ldaRepository: LdaRepository = (kodein as DKodeinAware).dkodein.Instance(TT(object : TypeReference<LdaRepository>() {}), null)
        return VerifyBankAccountUseCase(ldaRepository = ldaRepository)
    }
}
