package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.GetSumaSpontaneousAttempt

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * [GetSumaSpontaneousAttemptFactory] is the class whose function is the creation of the instances of the class [GetSumaSpontaneousAttempt]
 */
object GetSumaSpontaneousAttemptFactory : (NoArgBindingKodein<*>) -> GetSumaSpontaneousAttempt {

    /**
     * Builds GetSumaSpontaneousAttempt from a single untagged LdaRepository, resolved from the
     * NoArgBindingKodein receiver.
     */
    override fun invoke(receiver: NoArgBindingKodein<*>): GetSumaSpontaneousAttempt {
        val repository: LdaRepository = receiver.dkodein.Instance(TT(object : TypeReference<LdaRepository>() {}), null)
        // A new instance is returned on every call.
        return GetSumaSpontaneousAttempt(repository)
    }
}
