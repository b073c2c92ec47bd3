package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.ShareQRCodeUseCase

import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgBindingKodein

/**
 * [ShareQRCodeUseCaseFactory] is the class whose function is the creation of the instances of the class [ShareQRCodeUseCase]
 */
object ShareQRCodeUseCaseFactory : (NoArgBindingKodein<*>) -> ShareQRCodeUseCase {

    /**
     * Receives NoArgBindingKodein rather than the simple variant, and its dkodein resolves the
     * repository.
     */
    override fun invoke(receiver: NoArgBindingKodein<*>): ShareQRCodeUseCase {
        val repository: LdaRepository = receiver.dkodein.Instance(TT(object : TypeReference<LdaRepository>() {}), null)
        // Each call builds a new use case.
        return ShareQRCodeUseCase(repository)
    }
}
