/*
 * Produces UpdateAdditionalCoverageMotorUseCase for Kodein. invoke looks up the untagged
 * LdaRepository in the binding context it receives and constructs the use case around it, with no
 * other inputs.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.UpdateAdditionalCoverageMotorUseCase
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

internal object UpdateAdditionalCoverageMotorUseCaseFactory :
    (NoArgBindingKodein<out Any>) -> UpdateAdditionalCoverageMotorUseCase {

    override fun invoke(kodein: NoArgBindingKodein<out Any>): UpdateAdditionalCoverageMotorUseCase {
        // If several LdaRepository bindings exist, this lookup only picks the one without a tag.
        val ldaRepository: LdaRepository =
            (kodein as DKodeinAware).dkodein.Instance(TT(object : TypeReference<LdaRepository>() {}), null)
        return UpdateAdditionalCoverageMotorUseCase(ldaRepository)
    }
}
