/*
 * Constructs GetDecryptedTowPkUseCase with the LdaRepository resolved from the Kodein container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.usecase.GetDecryptedTowPkUseCase
import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * The repository is the use case's only constructor argument and is resolved when this lambda
 * runs.
 */
internal val GetDecryptedTowPkUseCaseBinding: NoArgBindingKodein<Any>.() -> GetDecryptedTowPkUseCase = {
    GetDecryptedTowPkUseCase(instance<LdaRepository>())
}
