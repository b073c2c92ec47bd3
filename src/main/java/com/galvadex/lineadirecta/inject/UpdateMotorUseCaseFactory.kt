/*
 * Supplies UpdateMotorUseCase to Kodein. invoke casts the binding context to DKodeinAware, fetches
 * LdaRepository by its full generic type and passes it to the constructor.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.UpdateMotorUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object UpdateMotorUseCaseFactory :
    (NoArgBindingKodein<out Any>) -> UpdateMotorUseCase {

    override fun invoke(kodein: NoArgBindingKodein<out Any>): UpdateMotorUseCase {
        // The lookup happens each time invoke runs, so the repository binding must be declared
        // before the use case is first requested.
        val ldaRepository: LdaRepository =
            (kodein as DKodeinAware).dkodein.Instance(TT(object : TypeReference<LdaRepository>() {}), null)
        return UpdateMotorUseCase(ldaRepository)
    }
}
